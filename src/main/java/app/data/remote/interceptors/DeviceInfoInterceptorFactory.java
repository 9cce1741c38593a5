/*
 * Stateless Provider with one shared instance in SingletonHolder; each get() still returns a fresh
 * DeviceInfoInterceptor.
 */
package app.data.remote.interceptors;

import javax.inject.Provider;

public final class DeviceInfoInterceptorFactory implements Provider<DeviceInfoInterceptor> {

    public static final class SingletonHolder {
        public static final DeviceInfoInterceptorFactory instance = new DeviceInfoInterceptorFactory();
    }

    @Override
    public DeviceInfoInterceptor get() {
        return new DeviceInfoInterceptor();
    }
}
