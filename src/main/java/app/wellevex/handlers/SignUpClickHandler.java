/*
 * Handles clicks on the sign-up screen, with one listener class serving two buttons that are told
 * apart by an integer. For the submit kind it reads first name, last name and password from the
 * activity's text fields and marks each blank one with an error on its layout. Only when all three
 * are filled does it build a request with the activity's phone number and launch a coroutine in
 * the view model's scope. For the terms kind it renders a fixed HTML privacy text and shows it in
 * a themed dialog with a single button. The listener keeps no state beyond the kind and activity
 * given at construction.
 */
package app.wellevex.handlers;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.ViewModelKt;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.viewmodel.RequestSignUpCoroutine;
import app.viewmodel.SignUpRequestViewModel;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.activity.SignUpRequestActivity;
import ir.welsaza.wellevex.people.model.SignUpRequestData;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * A single listener type serves both buttons, so each button gets its own instance built with a
 * different kind value.
 */
public final class SignUpClickHandler implements View.OnClickListener {

    // 0: validates the form and sends the sign-up request, 1: shows the terms dialog
    public final int kind;
    /**
     * Held as a plain Object and cast to SignUpRequestActivity at every use, so anything else
     * passed here compiles fine and fails with a ClassCastException only when the button is
     * clicked.
     */
    public final Object activity;

    /**
     * Neither argument is checked here; an unsupported kind surfaces only on the first click,
     * through the default branch of onClick.
     */
    public SignUpClickHandler(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Runs on the thread that delivers the click, which for a View listener is the main thread, so
     * the view lookups and dialog creation below are allowed without switching threads.
     */
    @Override
    public final void onClick(View view) {

        // Locals are declared once before the switch because both cases assign from this shared
        // set.
        Spanned termsOfUse;
        AlertDialog termsTempDialog;
        String userFirstName;
        String userLastName;
        String userPassword;
        // Starts true and can only be turned false, so one blank field is enough to block the
        // request.
        boolean correctData = true;

        switch (kind) {

            case 0:
                // String.valueOf turns the field's Editable into a String, because the blank
                // checks and the request data below need plain strings.
                userFirstName =
                        String.valueOf(((TextInputEditText) ((SignUpRequestActivity) activity)
                                .findCachedView(R.id.editTextFirstName)).getText());

                userLastName =
                        String.valueOf(((TextInputEditText) ((SignUpRequestActivity) activity)
                                .findCachedView(R.id.editTextLastName)).getText());

                userPassword =
                        String.valueOf(((TextInputEditText) ((SignUpRequestActivity) activity)
                                .findCachedView(R.id.editTextPassword)).getText());

                // The three checks are separate ifs rather than an early return, so every blank
                // field gets its error in one click. For example, a first name of three spaces and
                // an empty password both count as blank under isBlank, so both layouts show an
                // error, the last name is left alone, and no request is sent.
                if (StringsKt.isBlank(userFirstName)) {
                    ((TextInputLayout) ((SignUpRequestActivity) activity).findCachedView(R.id.layoutFirstName))
                            .setError("لطفا نام خود را وارد نمایید");
                    correctData = false;
                }
                if (StringsKt.isBlank(userLastName)) {
                    ((TextInputLayout) ((SignUpRequestActivity) activity).findCachedView(R.id.layoutLastName))
                            .setError("لطفا نام خانوادگی خود را وارد نمایید");
                    correctData = false;
                }
                if (StringsKt.isBlank(userPassword)) {
                    ((TextInputLayout) ((SignUpRequestActivity) activity).findCachedView(R.id.layoutPassword))
                            .setError("لطفا کلمه عبور را وارد نمایید");
                    correctData = false;
                }

                // Reached with correctData still true only when none of the three checks fired.
                if (correctData) {
                    ((SignUpRequestActivity) activity).beforeSignUpRequest();

                    // Arguments go in constructor order: first name, last name, the phone number
                    // held by the activity, then password. Swapping two of the String arguments
                    // would still compile, so the order must be kept by hand.
                    SignUpRequestData data = new SignUpRequestData(
                            userFirstName,
                            userLastName,
                            ((SignUpRequestActivity) activity).getPhoneNumber(),
                            userPassword
                    );
                    // The view model comes from the activity at click time instead of being cached
                    // in this listener.
                    SignUpRequestViewModel viewModel = ((SignUpRequestActivity) activity).getViewModel();
                    // BuildersKt.launch is the Java-side form of Kotlin's launch. viewModelScope
                    // ties the coroutine to the view model, so clearing the view model cancels it.
                    // EmptyCoroutineContext adds nothing, so the scope's own dispatcher applies,
                    // and CoroutineStart.DEFAULT schedules the body at once. onClick returns
                    // without waiting for the sign-up result.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new RequestSignUpCoroutine(viewModel, data));
                }
                // Without this break, control would fall into the terms case and open the dialog
                // after every submit click.
                break;

            // Opens the terms and privacy text; nothing is validated or sent in this case.
            case 1:

                // The fromHtml overload that takes flags exists only from API 24, so older devices
                // take the three-argument overload. The legacy parsing mode
                // matches how the older overload parses. Both branches carry the same HTML, so any
                // change to the text must be made in both.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    termsOfUse = Html.fromHtml("<p>این صفحه مربوط به سامانه پارک هوشمند است.(که از این پس با عنوان \"پارک هوشمند\" \"ما\" \"اپلیکیشن ما\" یاد می‌شود.) و متعهد به حفاظت از حریم شخصی کاربران اپلیکیشن پارک هوشمند هستیم. این خط مشی نحوه‌ی رفتار با اطلاعات دریافتی از کاربر را تعیین می‌کند.</p>\n" +
                            "\n<p>اگر تصمیم به استفاده از خدمات ما گرفته‌اید، شیوه‌های حفظ حریم خصوصی شما (به عنوان کاربر و استفاده کننده از خدمات پارک هوشمند) در این خط مشی رازداری توضیح داده شده است و شما با توجه به آن موافقت خود را اعلام می‌کنید. ما سعی خواهیم کرد که اطلاعات کافی را در اختیار شما قرار دهیم تا بتوانید در مورد استفاده از خدمات ما و همچنین در مورد برخی اطلاعات دریافتی از شما مانند: نام، شماره تلفن، و غیره تصمیم آگاهانه بگیرید.</p>\n" +
                            "\n<h5>جمع آوری و استفاده از اطلاعات</h5>\n" +
                            "\n<p>برای ایجاد یک تجربه بهتر و سریعتر در استفاده از خدمات اپلیکیشن پارک هوشمند، ما برخی از اطلاعات شما که توسط خودتان وارد شده است را جمع‌آوری و برای تایید برخی از خدمات از آنها استفاده می‌کنیم. نکته مهم این که، ما فقط اطلاعاتی را جمع آوری می‌کنیم که برای استفاده از خدمات ضروری می دانیم.</p>\n" +
                            "\n<h5>مجوزها</h5>\n" +
                            "\n<p>در زیر می توانید لیست مجوزهای درخواستی در اپلیکیشن ما را مشاهده کنید: </p>\n" +
                            "\n<h6>مکان</h6>\n" +
                            "<p>در سرویس‌های مانند امکان جای پارک خیابان ها ما می‌توانیم با استفاده از مکان و محل شما شلوغی جای پارک خیابان های نزدیک را به شما نشان دهیم. </p>\n" +
                            "\n<h5>امنیت</h5>\n" +
                            "\n<p>اطلاعات شما در سرورهای امن ما نگهداری می‌شود و ما از این داده‌ها به عنوان دارایی‌های که باید حداکثر حفاظت از آنها وجود داشته باشد ، محافظت خواهیم کرد.</p>\n" +
                            "\n<p>ما از روش‌های جدید رمزنگاری و دستگاه‌های امنیت فیزیکی پیشرفته در راستای حفظ اطلاعات اولیه شما استفاده می‌کنیم.</p>\n" +
                            "\n<h5>رخدادها Log Data</h5>\n" +
                            "\n<p>هنگامی که از خدمات اپلیکیشن ما استفاده می‌کنید نیاز است که در صورت بروز خطا برخی از اطلاعات رخدادها (Log Data) را جمع آوری و برای رفع مشکل اقدام کنیم. این اطلاعات ارسالی شامل Device İD, Device OS version, Device Model, user İP و زمان و تاریخ رخداد و دیگر موارد مربوط به سرویس می‌شود. </p>\n" +
                            "\n<h5>عملیات بازاریابی</h5>\n" +
                            "\n<p>تیم بازاریابی به منظور بررسی خواسته‌های مشتریان همواره در حال آنالیز برخی داده‌ها است تا باتوجه به علایق و نیازهای مشتری بتواند خدمات مناسبی ارایه دهد. این اطلاعات ممکن است از طرف برخی شرکت‌های دیگر (through third party products) جمع‌آوری ‌شود و می‌تواند شامل Google play ID, Push Notification ID, AD ID, Device Name, Phone Brand, و غیره باشد.</p>\n" +
                            "\n<h5>Children’s Privacy</h5>\n" +
                            "\n<p>لطفا توجه داشته باشید خدمات اپلیکیشن ما برای گروه سنی بیشتر از ۱۶ سال در نظر گرفته شده است. ما نمی‌توانیم در هنگام نصب برنامه افراد زیر ۱۳ سال را شناسایی کنیم، اما در صورت تشخیص این مورد حساب شما بسته خواهد شد و اطلاعات آن از سرورهای ما حذف می‌شود. </p>\n" +
                            "\n<h5>اطلاعیه عمومی</h5>\n" +
                            "\n<p>با توجه به گسترش خدمات ممکن است محتوای مربوط به خط مشی و حریم خصوصی را به روز رسانی کنیم. این اقدام بلافاصله در این صفحه اطلاع رسانی خواهد شد. </p>\n" +
                            "\n<h5>تماس با ما</h5>\n" +
                            "\n<p>اگر سوال یا پیشنهادی برای ما دارید لطفا از طریق ایمیل بخش پشتیبانی به آدرس info@company.example با ما در تماس باشید.</p>", Html.FROM_HTML_MODE_LEGACY, null, null);
                else
                    termsOfUse = Html.fromHtml("<p>این صفحه مربوط به سامانه پارک هوشمند است.(که از این پس با عنوان \"پارک هوشمند\" \"ما\" \"اپلیکیشن ما\" یاد می‌شود.) و متعهد به حفاظت از حریم شخصی کاربران اپلیکیشن پارک هوشمند هستیم. این خط مشی نحوه‌ی رفتار با اطلاعات دریافتی از کاربر را تعیین می‌کند.</p>\n" +
                            "\n<p>اگر تصمیم به استفاده از خدمات ما گرفته‌اید، شیوه‌های حفظ حریم خصوصی شما (به عنوان کاربر و استفاده کننده از خدمات پارک هوشمند) در این خط مشی رازداری توضیح داده شده است و شما با توجه به آن موافقت خود را اعلام می‌کنید. ما سعی خواهیم کرد که اطلاعات کافی را در اختیار شما قرار دهیم تا بتوانید در مورد استفاده از خدمات ما و همچنین در مورد برخی اطلاعات دریافتی از شما مانند: نام، شماره تلفن، و غیره تصمیم آگاهانه بگیرید.</p>\n" +
                            "\n<h5>جمع آوری و استفاده از اطلاعات</h5>\n" +
                            "\n<p>برای ایجاد یک تجربه بهتر و سریعتر در استفاده از خدمات اپلیکیشن پارک هوشمند، ما برخی از اطلاعات شما که توسط خودتان وارد شده است را جمع‌آوری و برای تایید برخی از خدمات از آنها استفاده می‌کنیم. نکته مهم این که، ما فقط اطلاعاتی را جمع آوری می‌کنیم که برای استفاده از خدمات ضروری می دانیم.</p>\n" +
                            "\n<h5>مجوزها</h5>\n" +
                            "\n<p>در زیر می توانید لیست مجوزهای درخواستی در اپلیکیشن ما را مشاهده کنید: </p>\n" +
                            "\n<h6>مکان</h6>\n" +
                            "<p>در سرویس‌های مانند امکان جای پارک خیابان ها ما می‌توانیم با استفاده از مکان و محل شما شلوغی جای پارک خیابان های نزدیک را به شما نشان دهیم. </p>\n" +
                            "\n<h5>امنیت</h5>\n" +
                            "\n<p>اطلاعات شما در سرورهای امن ما نگهداری می‌شود و ما از این داده‌ها به عنوان دارایی‌های که باید حداکثر حفاظت از آنها وجود داشته باشد ، محافظت خواهیم کرد.</p>\n" +
                            "\n<p>ما از روش‌های جدید رمزنگاری و دستگاه‌های امنیت فیزیکی پیشرفته در راستای حفظ اطلاعات اولیه شما استفاده می‌کنیم.</p>\n" +
                            "\n<h5>رخدادها Log Data</h5>\n" +
                            "\n<p>هنگامی که از خدمات اپلیکیشن ما استفاده می‌کنید نیاز است که در صورت بروز خطا برخی از اطلاعات رخدادها (Log Data) را جمع آوری و برای رفع مشکل اقدام کنیم. این اطلاعات ارسالی شامل Device İD, Device OS version, Device Model, user İP و زمان و تاریخ رخداد و دیگر موارد مربوط به سرویس می‌شود. </p>\n" +
                            "\n<h5>عملیات بازاریابی</h5>\n" +
                            "\n<p>تیم بازاریابی به منظور بررسی خواسته‌های مشتریان همواره در حال آنالیز برخی داده‌ها است تا باتوجه به علایق و نیازهای مشتری بتواند خدمات مناسبی ارایه دهد. این اطلاعات ممکن است از طرف برخی شرکت‌های دیگر (through third party products) جمع‌آوری ‌شود و می‌تواند شامل Google play ID, Push Notification ID, AD ID, Device Name, Phone Brand, و غیره باشد.</p>\n" +
                            "\n<h5>Children’s Privacy</h5>\n" +
                            "\n<p>لطفا توجه داشته باشید خدمات اپلیکیشن ما برای گروه سنی بیشتر از ۱۶ سال در نظر گرفته شده است. ما نمی‌توانیم در هنگام نصب برنامه افراد زیر ۱۳ سال را شناسایی کنیم، اما در صورت تشخیص این مورد حساب شما بسته خواهد شد و اطلاعات آن از سرورهای ما حذف می‌شود. </p>\n" +
                            "\n<h5>اطلاعیه عمومی</h5>\n" +
                            "\n<p>با توجه به گسترش خدمات ممکن است محتوای مربوط به خط مشی و حریم خصوصی را به روز رسانی کنیم. این اقدام بلافاصله در این صفحه اطلاع رسانی خواهد شد. </p>\n" +
                            "\n<h5>تماس با ما</h5>\n" +
                            "\n<p>اگر سوال یا پیشنهادی برای ما دارید لطفا از طریق ایمیل بخش پشتیبانی به آدرس info@company.example با ما در تماس باشید.</p>", null, null);

                // The builder takes the activity as its context together with the app's dialog
                // style. The title and the single positive button are fixed Persian strings.
                // Passing null as the button listener means a tap only closes the dialog.
                termsTempDialog = new AlertDialog.Builder((SignUpRequestActivity) activity, R.style.AppTheme_Dialog)
                        .setTitle("شرایط استفاده و سیاست حفظ حریم خصوصی")
                        .setMessage(termsOfUse)
                        .setPositiveButton("بازگشت", null)
                        .create();
               // A fresh dialog is built and shown on each click; this listener keeps no reference
               // to it afterwards.
               termsTempDialog.show();
               break;

            default:
                // Any kind other than 0 or 1 ends here; throwing null raises a
                // NullPointerException under Java's rules, so a wrongly built listener fails on
                // its first click.
                throw null;
        }
    }
}
