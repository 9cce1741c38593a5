package app.data.remote.interceptors;

public final class DeviceInfoInterceptorFactory implements s.a.a {

    /**
     * Shared factory instance; each get() still returns a new interceptor.
     */
    public static final class SingletonHolder {
        public static final DeviceInfoInterceptorFactory instance = new DeviceInfoInterceptorFactory();
    }

    @Override
    public Object get() {
        return new DeviceInfoInterceptor();
    }
}
