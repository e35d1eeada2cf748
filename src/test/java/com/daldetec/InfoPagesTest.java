/*
 * Checks the drawer's information pages on a signed-in main screen. About Us and Terms load server
 * text into a WebView. Feedback and Suggest Service Center check their fields before sending and,
 * once sent, return home with a thank-you snackbar. Each waits behind a no-internet dialog until a
 * retry finds a connection. open picks a drawer entry by its label and returns the shown
 * fragment's view, offline and online swap the active network through the ConnectivityManager
 * shadow, and snackbar reads the newest snackbar text from the window's view tree.
 */
package com.daldetec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daldetec.fragment.TabFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * Only parts of the page text, since page() checks with contains rather than equals.
     */
    static final String ABOUT = "Pit Stop helps drivers in Pune";
    static final String TERMS = "Centre details are provided by the centres";

    @BeforeClass
    public static void server() throws Exception {
        Host.server();
    }

    @Test
    public void aboutUsShowsTheServerTextAndBackReturnsHome() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("about@example.com");
        View page = open(main, "About Us");
        Host.waitFor(() -> page(page).contains(ABOUT));
        back(main);
        // Compares exact classes, so a subclass of TabFragment would not pass.
        assertEquals(TabFragment.class, shown(main).getClass());
    }

    @Test
    public void termsShowTheServerTextAndBackReturnsHome() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("terms@example.com");
        View page = open(main, "Terms and Conditions");
        Host.waitFor(() -> page(page).contains(TERMS));
        back(main);
        assertEquals(TabFragment.class, shown(main).getClass());
    }

    @Test
    public void feedbackIsStoredAndReturnsHome() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("feedback@example.com");
        View form = open(main, "Feedback");
        feedback(form, "Asha Kulkarni", "9876543210", "asha@example.com", "Great app");
        form.findViewById(R.id.btn_Submit_contact_us).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        assertEquals("Thank you for your feedback", snackbar(main));
    }

    @Test
    public void feedbackRefusesBadFieldsBeforeSending() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("feedback-checks@example.com");
        View form = open(main, "Feedback");
        // With an empty message the refusal names mobile number or message, even though the number
        // is filled in.
        feedback(form, "Asha", "9876543210", "asha@example.com", "");
        assertRefused(main, form, R.id.btn_Submit_contact_us, "Please enter mobile number or message");
        feedback(form, "Asha", "9876543210", "", "Hi");
        assertRefused(main, form, R.id.btn_Submit_contact_us, "ENTER VALID EMAIL ID");
        // Five digits are refused as a phone number.
        feedback(form, "Asha", "98765", "asha@example.com", "Hi");
        assertRefused(main, form, R.id.btn_Submit_contact_us, "ENTER VALID PHONE NUMBER");
        // An address with no @ is refused just like an empty one.
        feedback(form, "Asha", "9876543210", "asha.example.com", "Hi");
        assertRefused(main, form, R.id.btn_Submit_contact_us, "ENTER VALID EMAIL ID");
    }

    @Test
    public void suggestionIsStoredAndReturnsHome() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("suggest@example.com");
        View form = open(main, "Suggest Service Center");
        // A website with no scheme is accepted.
        suggest(form, "Shivneri", "9822012345", "Baner Road, Pune", "shivneri@example.com", "shivneri.example.com");
        form.findViewById(R.id.btn_submit).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        assertEquals("Thank you for suggesting a service centre", snackbar(main));
    }

    @Test
    public void suggestionRefusesBadFieldsBeforeSending() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("suggest-checks@example.com");
        View form = open(main, "Suggest Service Center");
        suggest(form, "", "9822012345", "", "", "");
        assertRefused(main, form, R.id.btn_submit, "Please enter Agency name");
        suggest(form, "Shivneri", "", "", "", "");
        assertRefused(main, form, R.id.btn_submit, "Please enter Agency contact no");
        // A digit in the name makes it invalid, so letters and spaces pass but "Shivneri 2"
        // doesn't.
        suggest(form, "Shivneri 2", "9822012345", "", "", "");
        assertRefused(main, form, R.id.btn_submit, "Please enter valid Agency name");
        // Six digits are refused as a contact number.
        suggest(form, "Shivneri", "982201", "", "", "");
        assertRefused(main, form, R.id.btn_submit, "Please enter valid Agency contact no");
    }

    @Test
    public void pagesLoadOnRetryOnceTheConnectionIsBack() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("offline-pages@example.com");
        NetworkInfo network = offline(main);
        View about = open(main, "About Us");
        // With no active network, opening the page shows the no-internet dialog instead of
        // loading.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.no_internet), ((TextView) dialog.findViewById(R.id.text_msg)).getText().toString());
        // A retry while still offline keeps the dialog up and adds a snackbar asking for a
        // connection.
        dialog.findViewById(R.id.tv_retry).performClick();
        assertEquals("Please Enable Your Internet Connection...", snackbar(main));
        assertTrue(dialog.isShowing());
        online(main, network);
        dialog.findViewById(R.id.tv_retry).performClick();
        Host.waitFor(() -> page(about).contains(ABOUT));
        assertFalse(dialog.isShowing());

        back(main);
        offline(main);
        // This time the only retry comes after the network is back, so one retry must be enough.
        View terms = open(main, "Terms and Conditions");
        Dialog termsDialog = ShadowDialog.getLatestDialog();
        online(main, network);
        termsDialog.findViewById(R.id.tv_retry).performClick();
        Host.waitFor(() -> page(terms).contains(TERMS));
        assertFalse(termsDialog.isShowing());
    }

    @Test
    public void formsSendOnRetryOnceTheConnectionIsBack() throws Exception {
        GaddiCareMainActivity main = Host.signedIn("offline-forms@example.com");
        NetworkInfo network = offline(main);
        View form = open(main, "Feedback");
        feedback(form, "Asha", "9876543210", "asha@example.com", "Offline note");
        // Submitting offline shows the no-internet dialog, and the typed form is kept for the
        // retry to send.
        form.findViewById(R.id.btn_Submit_contact_us).performClick();
        online(main, network);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        assertEquals("Thank you for your feedback", snackbar(main));

        View suggestion = open(main, "Suggest Service Center");
        // Going offline after the form is open shows that the connection is checked at submit
        // time, not when the page opens.
        offline(main);
        // Only name and number are filled, so address, email and website may be left empty.
        suggest(suggestion, "Shivneri", "9822012345", "", "", "");
        suggestion.findViewById(R.id.btn_submit).performClick();
        online(main, network);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_retry).performClick();
        Host.waitFor(() -> shown(main) instanceof TabFragment);
        assertEquals("Thank you for suggesting a service centre", snackbar(main));
    }

    /**
     * Walks the drawer's adapter items until one equals the label, so the label must be there. It
     * clicks with a freshly built row view and returns the view of the fragment that replaced the
     * home tabs.
     */
    private static View open(GaddiCareMainActivity main, String entry) throws Exception {
        ListView drawer = (ListView) main.findViewById(R.id.drawer_list);
        int position = 0;
        while (!entry.equals(drawer.getAdapter().getItem(position))) {
            position++;
        }
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        // Both parts are needed: the replace must have happened and the new fragment must have
        // created its view, which is null until then.
        Host.waitFor(() -> !(shown(main) instanceof TabFragment) && shown(main).getView() != null);
        return shown(main).getView();
    }

    /**
     * Unlike DetailsTest, this doesn't run pending transactions, so callers read it after the
     * looper has been idled.
     */
    private static Fragment shown(GaddiCareMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Waits for TabFragment, so this fits only pages opened from home.
     */
    private static void back(GaddiCareMainActivity main) throws Exception {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Host.waitFor(() -> shown(main) instanceof TabFragment);
    }

    /**
     * Gives the data of the last loadDataWithBaseURL call, or "" if none yet, so a contains check
     * stays false until the page loads.
     */
    private static String page(View page) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf((WebView) page.findViewById(R.id.AboutWeb)).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /**
     * Returns the network that was active, so online can put the same one back; with null set,
     * getActiveNetworkInfo gives null.
     */
    private static NetworkInfo offline(GaddiCareMainActivity main) {
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        return network;
    }

    private static void online(GaddiCareMainActivity main, NetworkInfo network) {
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /**
     * Makes the field the activity's current focus, as it would be after a tap, before setting its
     * text.
     */
    private static void type(View form, int id, String text) {
        EditText field = (EditText) form.findViewById(id);
        field.requestFocus();
        shadowOf((Activity) field.getContext()).setCurrentFocus(field);
        field.setText(text);
    }

    private static void feedback(View form, String name, String phone, String email, String message) {
        type(form, R.id.editText_full_name, name);
        type(form, R.id.editText_cell_number, phone);
        type(form, R.id.editText_email, email);
        type(form, R.id.editText_msg, message);
    }

    private static void suggest(View form, String name, String phone, String address, String email, String site) {
        type(form, R.id.edit_name, name);
        type(form, R.id.edit_contact_no, phone);
        type(form, R.id.edit_address, address);
        type(form, R.id.edit_email, email);
        type(form, R.id.edit_website, site);
    }

    /** The submit shows the refusal and stays on the form, with no request made. */
    private static void assertRefused(GaddiCareMainActivity main, View form, int submit, String message) {
        Fragment before = shown(main);
        form.findViewById(submit).performClick();
        // Idles so the snackbar posted by the click is in the view tree before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(message, snackbar(main));
        // The same fragment instance means the refusal left the form in place.
        assertEquals(before, shown(main));
    }

    /** The text of the snackbar shown last. */
    private static String snackbar(GaddiCareMainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView last = last(main.getWindow().getDecorView());
        return last == null ? null : last.getText().toString();
    }

    /**
     * Searches depth first and keeps the last match in child order, so a matching child wins over
     * its matching parent and a later sibling over an earlier one; returns null when no snackbar
     * text is found.
     */
    private static TextView last(View view) {
        TextView found = view.getId() == R.id.snackbar_text ? (TextView) view : null;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView inner = last(((ViewGroup) view).getChildAt(i));
                found = inner != null ? inner : found;
            }
        }
        return found;
    }
}
