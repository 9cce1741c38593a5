/*
 * Injection contract for the app's Android entry points. Each method takes one already-created
 * activity, fragment, dialog, service or the application object and fills its dependency fields.
 * Nothing is returned, so the code that owns each target must pass it in. In DaggerAppComponent
 * every call builds fresh repositories and view-model factories, while preferences, Gson, the HTTP
 * client and the database come from single shared instances. A second call on the same target
 * therefore replaces its factories but keeps the same shared objects.
 */
package app.di.component;

import app.dialog.ChangePasswordDialog;

import ir.welsaza.wellevex.people.PeopleApplication;
import ir.welsaza.wellevex.people.activity.AreaCreditActivity;
import ir.welsaza.wellevex.people.activity.AreaDebtActivity;
import ir.welsaza.wellevex.people.activity.AreaParkActivity;
import ir.welsaza.wellevex.people.activity.EditUserActivity;
import ir.welsaza.wellevex.people.activity.MainActivity;
import ir.welsaza.wellevex.people.activity.ParkStatusActivity;
import ir.welsaza.wellevex.people.activity.ResetPasswordActivity;
import ir.welsaza.wellevex.people.activity.SignInConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignInRequestActivity;
import ir.welsaza.wellevex.people.activity.SignUpConfirmActivity;
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;
import ir.welsaza.wellevex.people.activity.SplashActivity;
import ir.welsaza.wellevex.people.activity.TransactionsActivity;
import ir.welsaza.wellevex.people.fragment.AccountFragment;
import ir.welsaza.wellevex.people.fragment.MapFragment;
import ir.welsaza.wellevex.people.fragment.PlatesFragment;
import ir.welsaza.wellevex.people.service.FcmService;

public interface AppComponent {
    void injectAccount(AccountFragment accountFragment);

    /**
     * Hands the application the same OkHttpClient that Retrofit and the map and splash screens
     * use.
     */
    void injectApplication(PeopleApplication peopleApplication);

    void injectAreaCredit(AreaCreditActivity areaCreditActivity);

    void injectAreaDebt(AreaDebtActivity areaDebtActivity);

    void injectAreaPark(AreaParkActivity areaParkActivity);

    void injectEditUser(EditUserActivity editUserActivity);

    /**
     * Fills five fields, more than any other target: preferences, database, Gson and two
     * repositories.
     */
    void injectFcmService(FcmService fcmService);

    void injectChangePassword(ChangePasswordDialog changePasswordDialog);

    void injectMain(MainActivity mainActivity);

    void injectMap(MapFragment mapFragment);

    void injectParkStatus(ParkStatusActivity parkStatusActivity);

    void injectPlates(PlatesFragment platesFragment);

    void injectResetPassword(ResetPasswordActivity resetPasswordActivity);

    void injectSignInConfirm(SignInConfirmActivity signInConfirmActivity);

    void injectSignInRequest(SignInRequestActivity signInRequestActivity);

    void injectSignUpConfirm(SignUpConfirmActivity signUpConfirmActivity);

    void injectSignUpRequest(SignUpRequestActivity signUpRequestActivity);

    void injectSplash(SplashActivity splashActivity);

    void injectTransactions(TransactionsActivity transactionsActivity);
}
