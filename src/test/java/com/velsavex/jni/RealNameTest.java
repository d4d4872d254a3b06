/*
 * Checks the real-name dialog flow. The submit helpers type a name and ID number into an open
 * dialog, tap ok and idle while the answer arrives. Toasts and the dialog state then show which
 * check stopped the input. Results come from input checks, from the test server and, in one test,
 * from a result handed straight to realNameAuthResult. getRealNameData reports whether a success
 * was saved.
 */
package com.velsavex.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.velsavex.R;
import com.velsavex.SdkTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameTest extends SdkTestBase {

    /** Types the name and ID number into the open portrait real-name dialog and taps ok. */
    private void submit(String name, String id) throws Exception {
        submit(JNIHelper.portraiDialogEdit, name, id);
    }

    /**
     * Works on either the portrait or the landscape dialog; the 700 ms idle lets the posted result
     * toast or dialog change land before the caller asserts.
     */
    private void submit(Dialog dialog, String name, String id) throws Exception {
        Thread.sleep(1600); // ok taps closer than 1.5 s apart are ignored
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_user_id)).setText(id);
        dialog.findViewById(R.id.tv_ok).performClick();
        idle(700);
    }

    @Test
    public void realNameIsCheckedForTheListedChannels() throws Exception {
        startServer("{}", "{}");
        startGame();
        JNIHelper.showRealNameAuthPanel("");
        idle(50);
        // The default channel from the config is not one that asks for real name, so no dialog
        // opens.
        assertNull(ShadowDialog.getLatestDialog());

        // Switching the static channel to toutiao makes the same call open the portrait dialog.
        JNIHelper.getSdkConfig().channel = "toutiao";
        JNIHelper.showRealNameAuthPanel("");
        idle(50);
        Dialog dialog = JNIHelper.portraiDialogEdit;
        assertTrue(dialog.isShowing());

        submit("", "110101200001011234");
        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        // A 10-digit number fails the length check, so the failure toast comes at once, without
        // the server.
        submit("张三", "1101012000");
        assertEquals("校验失败,请重新输入姓名和身份证", ShadowToast.getTextOfLatestToast());
        // This 18-digit number has month 13 in its birth-date part (2000 13 01). Its toast needs
        // waitFor, so it comes after a background step, and the dialog stays open.
        submit("张三", "110101200013011234");
        waitFor(() -> "身份证号无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        // A birth date in 2015 closes the dialog but opens another one with an ok button, and no
        // success is saved.
        submit("张三", "110101201501011234");
        waitFor(() -> !dialog.isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        assertFalse(JNIHelper.getRealNameData());

        JNIHelper.showRealNameAuthPanel("");
        idle(50);
        Dialog second = JNIHelper.portraiDialogEdit;
        // A 1990 birth date is expected to pass, show the success toast, close the dialog and save
        // the result.
        submit("张三", "110101199001011234");
        waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> !second.isShowing());
        assertTrue(JNIHelper.getRealNameData());
    }

    @Test
    public void afterTurningToLandscapeTheLandscapeDialogIsSent() throws Exception {
        startServer("{}", "{}");
        startGame();
        JNIHelper.getSdkConfig().channel = "toutiao";
        JNIHelper.showRealNameAuthPanel("");
        idle(50);
        // Cancel opens a go-back dialog. Turning the device to landscape before tapping its ok
        // makes the panel reopen as the landscape dialog.
        JNIHelper.portraiDialogEdit.findViewById(R.id.tv_cancel).performClick();
        Dialog goBack = ShadowDialog.getLatestDialog();
        RuntimeEnvironment.setQualifiers("+land");
        goBack.findViewById(R.id.tv_ok).performClick();
        idle(50);
        submit(JNIHelper.landscapeDialogEdit, "张三", "110101199001011234");
        waitFor(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(JNIHelper.getRealNameData());
    }

    @Test
    public void successWithoutMessageIsSaved() throws Exception {
        startGame();
        JNIHelper.getSdkConfig().channel = "toutiao";
        JNIHelper.showRealNameAuthPanel("");
        idle(50);
        // The result is handed in directly with no server and no msg. The success toast then falls
        // back to a fixed text, the dialog closes and the result is saved.
        JNIHelper.realNameAuthResult("{\"code\":0}");
        idle(50);
        assertEquals("认证成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(JNIHelper.portraiDialogEdit.isShowing());
        assertTrue(JNIHelper.getRealNameData());
    }
}
