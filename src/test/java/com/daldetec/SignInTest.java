/*
 * Drives the sign-in screens end to end under Robolectric after Host.server() has been called once
 * for the class, clicking real views and waiting for each next activity to start. Everything
 * printed to standard output is also copied into an in-memory log. Tests read that log to get the
 * passwords and codes the server reports, and to count requests per endpoint. Accounts are made
 * either directly through RestClientPost or through the register screen. Stubbed social identities
 * come from stub.account.* system properties that are cleared after each test, and connectivity is
 * cut and restored through the shadow ConnectivityManager to exercise the no-internet dialog's
 * Retry.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.comman.ui.RestClientPost;
import com.daldetec.util.NetworkConstants;
import com.daldetec.util.UserPreferences;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Sign-in jobs; the splash both ways is LaunchTest's. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    /**
     * The original standard output, kept so output still reaches the terminal and can be put back
     * after the class.
     */
    private static final PrintStream console = System.out;
    /**
     * Grows for the whole class and is never reset, so readers work with counts relative to an
     * earlier reading or with the last matching line. Its own monitor guards every write and every
     * read.
     */
    private static final ByteArrayOutputStream log = new ByteArrayOutputStream();

    /** The server's log (new passwords and codes it would mail or text) is read as the user would read the mail. */
    @BeforeClass
    public static void server() throws Exception {
        Host.server();
        // Each byte is sent to both the real console and the buffer; autoflush true flushes on
        // every println, so a logged line is complete once printed.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                // Writes may come from threads other than the test thread, so they lock the same
                // monitor that log() reads under.
                synchronized (log) {
                    log.write(b);
                }
            }
        }, true));
    }

    @AfterClass
    public static void console() {
        // Restores the real stream so later test classes do not keep filling this class's buffer.
        System.setOut(console);
    }

    @After
    public void account() {
        // Includes picture, which only the Google test sets, so no stubbed identity leaks into the
        // next test.
        for (String k : new String[] {"id", "email", "first_name", "last_name", "picture"}) {
            System.clearProperty("stub.account." + k);
        }
    }

    @Test
    public void tutorialShowsFivePagesThatMoveOnAndOpensLoginAndRegister() throws Exception {
        Activity info = Host.launch();
        ViewPager pager = (ViewPager) info.findViewById(R.id.view_pager);
        // Instantiating all five pages checks each has a header, text and background, not just the
        // first one shown.
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            View page = (View) pager.getAdapter().instantiateItem(pager, i);
            assertTrue(((TextView) page.findViewById(R.id.tutorial_header)).length() > 0);
            assertTrue(((TextView) page.findViewById(R.id.tutorial_text)).length() > 0);
            assertNotNull(page.findViewById(R.id.parent).getBackground());
        }
        // Six seconds of main-looper time moves the pager from page 0 to exactly page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, pager.getCurrentItem());
        info.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class, Host.next(info).getClass());
        assertEquals(RegisterActivity.class, openFromTutorial(R.id.btn_register).getClass());
    }

    @Test
    public void registerSignsTheNewUserIn() throws Exception {
        Activity register = openFromTutorial(R.id.btn_register);
        fillRegister(register, "Ravi", "ravi@example.com", "secret12", "9000000301");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals(GaddiCareMainActivity.class, opened(register).getClass());
        // With the default of 0, a missing LoginId fails this check.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(register).getInt("LoginId", 0));
        assertEquals("ravi@example.com", UserPreferences.getStoredLoginDetails(register).getEmail());
    }

    @Test
    public void registerRefusesAnEmptyFieldABadOrTakenEmailAndNoPassword() throws Exception {
        // Made directly on the server, so the screen's later attempt with the same email meets an
        // existing account.
        register("Tara", "taken@example.com", "secret12", "9000000302");
        Activity register = openFromTutorial(R.id.btn_register);
        // Each bad case is fixed in turn, which shows the checks run in the order first name,
        // email format, password, and stop at the first failure.
        fillRegister(register, "", "x302@example.com", "secret12", "9000000303");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("Enter First Name", error(register, R.id.edit_first_name));
        fillRegister(register, "Asha", "x302.example.com", "secret12", "9000000303");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("Enter Valid Email Id", ShadowToast.getTextOfLatestToast());
        fillRegister(register, "Asha", "x302@example.com", "", "9000000303");
        register.findViewById(R.id.btn_register).performClick();
        assertEquals("Enter password", error(register, R.id.edit_pass));
        fillRegister(register, "Asha", "taken@example.com", "secret12", "9000000303");
        register.findViewById(R.id.btn_register).performClick();
        // Only the taken email reaches the server; its refusal arrives as a toast, and no activity
        // is started.
        Host.waitFor(() -> ShadowToast.showedToast("This email is already registered"));
        assertNull(shadowOf(register).peekNextStartedActivity());
    }

    @Test
    public void loginWelcomesARegisteredUser() throws Exception {
        register("Meera", "meera@example.com", "secret12", "9000000401");
        Activity login = openFromTutorial(R.id.btn_login);
        login(login, "meera@example.com", "secret12");
        assertEquals(GaddiCareMainActivity.class, opened(login).getClass());
        assertTrue(ShadowToast.showedToast("Welcome Meera"));
    }

    @Test
    public void loginRefusesBadInputBeforeAnyRequestAndAWrongPasswordWithTheServersMessage() throws Exception {
        register("Omar", "omar@example.com", "secret12", "9000000402");
        Activity login = openFromTutorial(R.id.btn_login);
        // Taken before any clicks: the log is shared across tests, so only the difference is
        // meaningful.
        int before = requests("consumer/login");
        login(login, "", "secret12");
        assertEquals("Enter Email Id", error(login, R.id.edit_email));
        login(login, "omar@example.com", "");
        assertEquals("Enter password", error(login, R.id.edit_pass));
        login(login, "omar.example.com", "secret12");
        assertEquals("Enter Valid Email Id", ShadowToast.getTextOfLatestToast());
        // "no!" is rejected locally even though the email is valid; "wrong123" passes local checks
        // and goes to the server.
        login(login, "omar@example.com", "no!");
        assertEquals("Enter Valid Password", ShadowToast.getTextOfLatestToast());
        login(login, "omar@example.com", "wrong123");
        Host.waitFor(() -> ShadowToast.showedToast("Invalid email or password"));
        // The five attempts add exactly one login request, so the four invalid inputs were stopped
        // before sending.
        assertEquals(before + 1, requests("consumer/login"));
        assertNull(shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewOneThatSignsIn() throws Exception {
        register("Kiran", "kiran@example.com", "secret12", "9000000501");
        Activity forgot = forgotPassword();
        text(forgot, R.id.edit_fp_email, "kiran@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        Activity login = opened(forgot);
        assertEquals(LoginActivity.class, login.getClass());
        // The new password is the last word on the last line under the mail heading for this
        // address.
        login(login, "kiran@example.com", logged("[mail to kiran@example.com]"));
        assertEquals(GaddiCareMainActivity.class, opened(login).getClass());
    }

    @Test
    public void forgotPasswordRefusesABadOrUnknownEmail() throws Exception {
        Activity forgot = forgotPassword();
        forgot.findViewById(R.id.btn_submit).performClick();
        // With the field empty, the email-required error appears before any format check.
        assertEquals("Enter your Emailid", error(forgot, R.id.edit_fp_email));
        text(forgot, R.id.edit_fp_email, "kiran@");
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter valid Emailid", error(forgot, R.id.edit_fp_email));
        text(forgot, R.id.edit_fp_email, "nobody@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> ShadowToast.showedToast("No account found with this email"));
        assertNull(shadowOf(forgot).peekNextStartedActivity());
    }

    @Test
    public void smsCodeSignsInAndResendIssuesANewOne() throws Exception {
        register("Sana", "sana@example.com", "secret12", "9000000601");
        Activity otp = opened(smsNumber("9000000601"));
        // The code sent for the submitted number, captured before Resend so the two can be told
        // apart.
        String first = logged("[sms to 9000000601]");
        resendOffered(otp);
        otp.findViewById(R.id.btn_resend_otp).performClick();
        // Waits until the newest logged code differs from the first one.
        Host.waitFor(() -> !logged("[sms to 9000000601]").equals(first));
        // The superseded first code must be refused.
        text(otp, R.id.edit_sms_otp, first);
        otp.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> ShadowToast.showedToast("Invalid OTP"));
        // Re-read after the resend, so this is the newest code.
        text(otp, R.id.edit_sms_otp, logged("[sms to 9000000601]"));
        otp.findViewById(R.id.btn_submit).performClick();
        assertEquals(GaddiCareMainActivity.class, opened(otp).getClass());
        assertTrue(ShadowToast.showedToast("Welcome Sana"));
    }

    @Test
    public void smsNumberMustBeTenDigitsAndRegistered() throws Exception {
        int before = requests("get_otp");
        // Eight digits are refused locally, and the error is shown on the same field the number is
        // typed into.
        Activity number = smsNumber("90000006");
        assertEquals("Enter valid Phone No", error(number, R.id.edit_sms_otp));
        text(number, R.id.edit_sms_otp, "9000000699");
        number.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> ShadowToast.showedToast("This mobile number is not registered"));
        // The unregistered ten-digit number costs exactly one get_otp request.
        assertEquals(before + 1, requests("get_otp"));
        assertNull(shadowOf(number).peekNextStartedActivity());
    }

    @Test
    public void facebookRegistersAnUnknownAccountThenSignsItIn() throws Exception {
        // The id also appears in the stored picture URL checked below.
        account("200000000000701", "fb701@example.com", "Farah", "Khan");
        Activity login = openFromTutorial(R.id.btn_login);
        login.findViewById(R.id.fb_login_button).performClick();
        // The button leads through two activity starts before the register screen.
        Activity register = opened(opened(login));
        assertPrefilled(register, "Farah", "Khan", "fb701@example.com");
        text(register, R.id.edit_contact_number, "9000000701");
        register.findViewById(R.id.btn_register).performClick();
        Activity main = opened(register);
        assertEquals("https://graph.facebook.com/200000000000701/picture?type=large",
                UserPreferences.getStoredLoginDetails(main).getProfile_picture());
        // A second press for the same account, now registered, goes through two starts to the main
        // screen instead of register.
        login = signOut(main);
        login.findViewById(R.id.fb_login_button).performClick();
        assertEquals(GaddiCareMainActivity.class, opened(opened(login)).getClass());
    }

    @Test
    public void googleRegistersAnUnknownAccountThenSignsItIn() throws Exception {
        account("300000000000801", "g801@example.com", "Gita", "Rao");
        // The stub's picture URL carries sz=50; the stored one is expected with sz=400.
        System.setProperty("stub.account.picture", "https://photos.example/g801.jpg?sz=50");
        Activity login = openFromTutorial(R.id.btn_login);
        google(login);
        Activity register = opened(login);
        assertPrefilled(register, "Gita", "Rao", "g801@example.com");
        text(register, R.id.edit_contact_number, "9000000801");
        register.findViewById(R.id.btn_register).performClick();
        Activity main = opened(register);
        assertEquals("https://photos.example/g801.jpg?sz=400", UserPreferences.getStoredLoginDetails(main).getProfile_picture());
        login = signOut(main);
        google(login);
        main = opened(login);
        assertEquals(GaddiCareMainActivity.class, main.getClass());
        login = signOut(main);
        // With the shadow reporting no focus, the same button still signs the user in.
        shadowOf(login).setCurrentFocus(null);
        login.findViewById(R.id.btn_sign_in).performClick();
        assertEquals(GaddiCareMainActivity.class, opened(login).getClass());
    }

    @Test
    public void loginRetriesOnceTheConnectionIsBack() throws Exception {
        register("Neha", "neha@example.com", "secret12", "9000000901");
        Activity login = openFromTutorial(R.id.btn_login);
        // Keeps the active network so it can be restored later; null leaves no active network.
        NetworkInfo network = network(null);
        login(login, "neha@example.com", "secret12");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Retry while still offline leaves the dialog up.
        dialog.findViewById(R.id.tv_retry).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(GaddiCareMainActivity.class, retried(login, network).getClass());
    }

    @Test
    public void registerForgotPasswordAndSmsRetryTheirRequest() throws Exception {
        Activity register = openFromTutorial(R.id.btn_register);
        // Saved once; the later network(null) calls discard their return values, so this original
        // is what each retried call restores.
        NetworkInfo network = network(null);
        fillRegister(register, "Vikram", "vikram@example.com", "secret12", "9000000902");
        register.findViewById(R.id.btn_register).performClick();
        // Registering after the retry lands on the main screen, and signing out from there gives
        // the login screen the next two flows start from.
        Activity login = signOut(retried(register, network));
        network(null);
        login.findViewById(R.id.txt_forgot_password).performClick();
        Activity forgot = Host.next(login);
        text(forgot, R.id.edit_fp_email, "vikram@example.com");
        forgot.findViewById(R.id.btn_submit).performClick();
        assertEquals(LoginActivity.class, retried(forgot, network).getClass());
        network(null);
        login.findViewById(R.id.btn_smsOTP).performClick();
        Activity number = Host.next(login);
        text(number, R.id.edit_sms_otp, "9000000902");
        number.findViewById(R.id.btn_submit).performClick();
        assertEquals(SMSOTPActivity.class, retried(number, network).getClass());
    }

    @Test
    public void resendRetriedOnceTheConnectionIsBackSendsANewCode() throws Exception {
        register("Zoya", "zoya@example.com", "secret12", "9000000903");
        Activity number = smsNumber("9000000903");
        // Waits for the OTP screen before going offline, so the first code is requested while
        // connected and only the resend meets the dialog.
        Host.waitFor(() -> shadowOf(number).peekNextStartedActivity() != null);
        NetworkInfo network = network(null);
        Activity otp = Host.next(number);
        String first = logged("[sms to 9000000903]");
        resendOffered(otp);
        otp.findViewById(R.id.btn_resend_otp).performClick();
        // Network back first, then Retry on the dialog the resend raised; a new code must then be
        // logged.
        network(network);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry).performClick();
        Host.waitFor(() -> !logged("[sms to 9000000903]").equals(first));
    }

    /**
     * Goes from a fresh launch to the screen the given tutorial button opens.
     */
    private static Activity openFromTutorial(int button) {
        Activity info = Host.launch();
        info.findViewById(button).performClick();
        return Host.next(info);
    }

    private static Activity forgotPassword() {
        Activity login = openFromTutorial(R.id.btn_login);
        login.findViewById(R.id.txt_forgot_password).performClick();
        return Host.next(login);
    }

    /** The SMS number screen, the number submitted. */
    private static Activity smsNumber(String number) {
        // The number goes in edit_sms_otp, the same id the OTP screen uses for the code.
        Activity login = openFromTutorial(R.id.btn_login);
        login.findViewById(R.id.btn_smsOTP).performClick();
        Activity screen = Host.next(login);
        text(screen, R.id.edit_sms_otp, number);
        screen.findViewById(R.id.btn_submit).performClick();
        return screen;
    }

    /** Waits, as the user does, for Resend to be offered (a real 10-second timer). */
    private static void resendOffered(Activity otp) throws Exception {
        View resend = otp.findViewById(R.id.btn_resend_otp);
        // Resend must start disabled.
        assertFalse(resend.isClickable());
        long start = System.currentTimeMillis();
        // idle() runs main-looper work that is already due, while sleep lets wall time pass for
        // the timer. The 15-second cap stops an endless wait if Resend never turns on.
        while (!resend.isClickable() && System.currentTimeMillis() - start < 15000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // At least 9000 ms must have passed, so a Resend that becomes clickable too early also
        // fails.
        assertTrue(resend.isClickable() && System.currentTimeMillis() - start >= 9000);
    }

    /** Robolectric's getCurrentFocus() reports only what its shadow is given; a device has the window's. */
    private static void google(Activity login) {
        // Passes the window's real focus to the shadow before clicking, so the activity sees what
        // a device would report.
        shadowOf(login).setCurrentFocus(login.getWindow().getCurrentFocus());
        login.findViewById(R.id.btn_sign_in).performClick();
    }

    /** The drawer's last item, Logout, back to the sign-in screen. */
    private static Activity signOut(Activity main) {
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        // Uses position count - 1, with a null view and id 0.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        return Host.next(main);
    }

    /** Sets the active network (null: none) and returns the one before. */
    private static NetworkInfo network(NetworkInfo info) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Read before the change so the caller can restore it.
        NetworkInfo old = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(info);
        return old;
    }

    /** The no-internet dialog is up; the network comes back and Retry is pressed. */
    private static Activity retried(Activity screen, NetworkInfo network) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirms the dialog is the no-internet one before acting on it.
        assertEquals(screen.getString(R.string.no_internet), ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
        network(network);
        dialog.findViewById(R.id.tv_retry).performClick();
        // A successful retry closes the dialog, unlike the offline retry in
        // loginRetriesOnceTheConnectionIsBack.
        assertFalse(dialog.isShowing());
        return opened(screen);
    }

    private static Activity opened(Activity from) throws Exception {
        // Needed where the next activity starts only after a server reply; Host.next alone is used
        // right after clicks that open a screen directly.
        Host.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return Host.next(from);
    }

    private static void text(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Returns null when no error is set, so an expected message fails as a normal mismatch instead
     * of throwing.
     */
    private static String error(Activity a, int id) {
        CharSequence error = ((EditText) a.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    private static void login(Activity login, String email, String password) {
        text(login, R.id.edit_email, email);
        text(login, R.id.edit_pass, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    private static void fillRegister(Activity a, String first, String email, String password, String phone) {
        text(a, R.id.edit_first_name, first);
        // Last name is always "Patil", matching register(), so only the varied fields are
        // parameters.
        text(a, R.id.edit_last_name, "Patil");
        text(a, R.id.edit_email, email);
        text(a, R.id.edit_pass, password);
        text(a, R.id.edit_contact_number, phone);
    }

    private static void assertPrefilled(Activity register, String first, String last, String email) {
        assertEquals(RegisterActivity.class, register.getClass());
        assertEquals(first, ((EditText) register.findViewById(R.id.edit_first_name)).getText().toString());
        assertEquals(last, ((EditText) register.findViewById(R.id.edit_last_name)).getText().toString());
        assertEquals(email, ((EditText) register.findViewById(R.id.edit_email)).getText().toString());
    }

    private static void account(String id, String email, String first, String last) {
        System.setProperty("stub.account.id", id);
        System.setProperty("stub.account.email", email);
        System.setProperty("stub.account.first_name", first);
        System.setProperty("stub.account.last_name", last);
    }

    /** An account made on the server as the register screen makes one. */
    private static void register(String first, String email, String password, String phone) {
        // Field names match the register form, so accounts made here can sign in like any other.
        List<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("firstname", first));
        form.add(new BasicNameValuePair("lastname", "Patil"));
        form.add(new BasicNameValuePair("email", email));
        form.add(new BasicNameValuePair("password", password));
        form.add(new BasicNameValuePair("contact_number", phone));
        // The reply is ignored; the later steps of each test confirm the account exists.
        RestClientPost.parseJSON(NetworkConstants.API_USER_REGISTER_URL, form);
    }

    private static String log() {
        synchronized (log) {
            // A snapshot taken under the writer's lock, so no byte is half-written.
            return log.toString();
        }
    }

    /** Requests to the endpoint that the server has logged so far. */
    private static int requests(String endpoint) {
        // Counts occurrences by splitting. For example, two matches give three pieces, so the
        // count is 2. The limit of -1 keeps a trailing empty piece, so a match at the very end
        // still counts. The trailing space keeps an endpoint from also matching a longer name that
        // starts with it.
        return log().split("POST /admin/api/v1/" + endpoint + " ", -1).length - 1;
    }

    /** The last word of the last line the server logged under the heading (a new password, a code). */
    private static String logged(String heading) {
        String all = log();
        // Throws if the heading was never logged, because lastIndexOf returns -1.
        String line = all.substring(all.lastIndexOf(heading));
        // Cuts at the end of that line and trims, so the last space separates the value. For
        // example, "[sms to 9000000601] 482913" yields "482913".
        line = line.substring(0, line.indexOf('\n')).trim();
        return line.substring(line.lastIndexOf(' ') + 1);
    }
}
