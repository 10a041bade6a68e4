/*
 * Drives the teacher app's screens in Robolectric against a SchoolServer on loopback. The tests
 * cover the consent dialog, login and its remembered fields, the grouped student list and its
 * taps, and the permission check. Each test opens activities, fakes clicks, then reads started
 * intents, toasts, dialogs and saved preferences. Server answers arrive on other threads, so await
 * spins the main looper until a condition holds, while passTime moves the paused clock to test
 * delays exactly.
 */
package com.example.xnPbTeacherEdition;

import static android.Manifest.permission.*;
import static com.example.xnPbTeacherEdition.utils.SharedPreferencesUtils.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.style.*;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.*;

import com.example.xnPbTeacherEdition.activity.MyWebActivity;
import com.example.xnPbTeacherEdition.activity.teacherside.*;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import server.SchoolServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherAppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the activity opened last; open replaces it, and text and the list helpers search it.
     */
    private Activity screen;
    /**
     * Holds the latest String posted on EventBus while this object is registered.
     */
    private String event;

    @BeforeClass
    public static void startServer() throws Exception {
        // HttpUtil.loadOk swaps each request URL's scheme and host for this property, so the app's
        // posts reach this server on the port that getPort reports.
        System.setProperty("api.host", "http://127.0.0.1:" + new SchoolServer(0).getPort());
    }

    @Subscribe
    public void on(String event) {
        this.event = event;
    }

    private void open(Class<? extends Activity> type) {
        // setup runs create, start, resume and visible, so the views are laid out and can be
        // clicked.
        screen = Robolectric.buildActivity(type).setup().get();
    }

    private TextView text(int id) {
        return screen.findViewById(id);
    }

    private static void await(BooleanSupplier done) {
        // Polls at most 300 times, parking 10 ms and then running queued main-thread work, about 3
        // s in all. It returns quietly on timeout, so callers follow it with an assertion.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void passTime(long millis) {
        // Delayed posts run only as this moves the paused looper's clock forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private Intent next() {
        // Removes and returns the oldest started intent, or null if there is none. Activities
        // built by open are not queued here.
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent opened(Class<?> type) {
        Intent intent = next();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void assertWebPage(String urlAndTitle) {
        Intent intent = opened(MyWebActivity.class);
        assertEquals(urlAndTitle, intent.getStringExtra("url") + " " + intent.getStringExtra("title"));
    }

    private Dialog consent() {
        open(SplashActivity.class);
        // This is null when the splash showed no dialog.
        return ShadowDialog.getLatestDialog();
    }

    private static <T> T span(Dialog dialog, int id, Class<T> type) {
        // The cast fails for plain text, and [0] throws when no span of that type exists.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(id)).getText();
        return text.getSpans(0, text.length(), type)[0];
    }

    private static String covered(Dialog dialog, int id, Object span) {
        Spanned text = (Spanned) ((TextView) dialog.findViewById(id)).getText();
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void firstStartShowsFixedConsentDialogAtBottom() {
        Dialog dialog = consent();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        ForegroundColorSpan orange = span(dialog, R.id.tv_link, ForegroundColorSpan.class);
        assertEquals(0xFFFF8812, orange.getForegroundColor());
        assertEquals("《示例隐私政策》", covered(dialog, R.id.tv_link, orange));
        StyleSpan bold = span(dialog, R.id.tv_warring, StyleSpan.class);
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertTrue(covered(dialog, R.id.tv_warring, bold).startsWith("若不同意将无法使用我们的服务。"));
    }

    @Test
    public void privacyLinkOpensPolicyPage() {
        Dialog dialog = consent();
        // A click on the TextView would not reach the span, so the span's onClick is called
        // directly.
        span(dialog, R.id.tv_link, ClickableSpan.class).onClick(dialog.findViewById(R.id.tv_link));
        assertWebPage("https://www.app-host.example/api/privacy.html 示例隐私政策");
    }

    @Test
    public void agreeSavesConsentAndOpensLoginAfterThreeSeconds() {
        Dialog dialog = consent();
        dialog.findViewById(R.id.tv_yes_permission).performClick();
        assertTrue(getAgreePrivacyPolicy(app));
        assertFalse(dialog.isShowing());
        // At 2900 ms nothing has started; the next 100 ms reach 3000 ms and login opens.
        passTime(2900);
        assertNull(next());
        passTime(100);
        opened(LoginTeacherActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void disagreeFinishesAndNextStartAsksAgain() {
        Dialog dialog = consent();
        dialog.findViewById(R.id.tv_no_permission).performClick();
        assertTrue(screen.isFinishing());
        assertFalse(getAgreePrivacyPolicy(app));
        // Refusing saved nothing, so a second start builds a new dialog.
        assertNotSame(dialog, consent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void savedConsentGoesOnWithoutDialogToTeacherScreen() {
        saveAgreePrivacyPolicy(app, true);
        // With a saved user id, the same 3000 ms wait leads to the teacher screen instead of
        // login.
        saveUserId(app, "101");
        assertNull(consent());
        passTime(3000);
        opened(UITeacherActivity.class);
        assertTrue(screen.isFinishing());
    }

    private String tapLogin() {
        text(R.id.btn_login).performClick();
        // If this tap showed no toast, this returns an earlier toast.
        return ShadowToast.getTextOfLatestToast();
    }

    private void login(String phone, String pwd, boolean remember) {
        open(LoginTeacherActivity.class);
        text(R.id.et_phone).setText(phone);
        text(R.id.et_pwd).setText(pwd);
        ((CheckBox) text(R.id.cb_remember_pwd)).setChecked(remember);
        ((CheckBox) text(R.id.cb_agree)).setChecked(true);
        tapLogin();
        // Returns once the screen finishes on success or any toast appears, such as the server's
        // message.
        await(() -> screen.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    private String fields() {
        // For two empty fields and an unchecked box, this gives "  false".
        return text(R.id.et_phone).getText() + " " + text(R.id.et_pwd).getText()
                + " " + ((CheckBox) text(R.id.cb_remember_pwd)).isChecked();
    }

    @Test
    public void missingAccountPasswordOrAgreementSendsNothing() {
        open(LoginTeacherActivity.class);
        // Each step fills one more field, so each check passes before the next message appears.
        assertEquals(app.getString(R.string.id_number_toast), tapLogin());
        text(R.id.et_phone).setText("13800000001");
        assertEquals(app.getString(R.string.pwd_toast), tapLogin());
        text(R.id.et_pwd).setText("123456");
        assertEquals("您还未同意相关条款", tapLogin());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginSavesTeacherAndOpensTeacherScreen() {
        EventBus.getDefault().register(this);
        login("13800000001", "123456", true);
        EventBus.getDefault().unregister(this);
        assertEquals("loginSuccess", event);
        assertEquals("101 1 0", getUserId(app) + " " + getClassId(app) + " "
                + app.getSharedPreferences("config", 0).getString("Identity", ""));
        opened(UITeacherActivity.class);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndSavesNothing() {
        login("13800000001", "000000", true);
        // With a code other than 200, HttpUtil toasts the body's msg field and skips flush.
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", getUserId(app));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void rememberedLoginFillsNextScreenOnlyWhenChecked() {
        login("13800000001", "123456", true);
        open(LoginTeacherActivity.class);
        // Remember was checked, so the new screen starts filled.
        assertEquals("13800000001 123456 true", fields());
        login("13800000002", "654321", false);
        assertEquals("", getUserPwd(app));
        open(LoginTeacherActivity.class);
        assertEquals("  false", fields());
    }

    @Test
    public void eyeTogglesPasswordVisibility() {
        open(LoginTeacherActivity.class);
        ImageView eye = screen.findViewById(R.id.iv_hide);
        TextView pwd = text(R.id.et_pwd);
        // The first tap shows the yellow icon and plain text; the second tap restores grey and the
        // mask.
        eye.performClick();
        assertEquals(R.mipmap.login_yellow, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertTrue(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        eye.performClick();
        assertEquals(R.mipmap.login_grey, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertFalse(pwd.getTransformationMethod() instanceof HideReturnsTransformationMethod);
    }

    @Test
    public void tipsOpenAgreementAndPolicyPages() {
        open(LoginTeacherActivity.class);
        text(R.id.tv_tip).performClick();
        assertWebPage("https://www.app-host.example/api/privacy2.html 用户协议");
        text(R.id.tv_tip2).performClick();
        assertWebPage("https://www.app-host.example/api/privacy3.html 隐私政策");
    }

    private RecyclerView students(String classId) {
        // The class id is saved first, so the screen loads that class.
        saveClassId(app, classId);
        open(UITeacherActivity.class);
        RecyclerView left = screen.findViewById(R.id.rl);
        await(() -> left.getAdapter().getItemCount() > 0 || text(R.id.tv_null).isShown());
        return left;
    }

    private RecyclerView right() {
        return screen.findViewById(R.id.rl_right);
    }

    private static View row(RecyclerView list, int position) {
        // Gives null for a row that is not laid out, so this throws then.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView group(RecyclerView left, int position) {
        // A left row nests its group's students in rl_item, as MyTCommentStudentAdapter_Comment
        // binds them.
        return row(left, position).findViewById(R.id.rl_item);
    }

    private static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void classGroupsAndStudentsShowFromServer() {
        RecyclerView left = students("1");
        // Class 1 has three groups, and both lists name the second one alike.
        assertEquals(3, right().getAdapter().getItemCount());
        assertEquals("第二组 第二组", name(left, 1) + " " + name(right(), 1));
        assertEquals("张伟", name(group(left, 0), 0));
    }

    @Test
    public void classWithoutStudentsShowsEmptyView() {
        RecyclerView left = students("3");
        assertTrue(text(R.id.tv_null).isShown());
        assertEquals(0, left.getAdapter().getItemCount() + right().getAdapter().getItemCount());
    }

    @Test
    public void tappingGroupNameScrollsStudentsToIt() {
        LinearLayoutManager manager = (LinearLayoutManager) students("1").getLayoutManager();
        assertNotEquals(2, manager.findLastVisibleItemPosition());
        row(right(), 2).performClick();
        // Scrolling is posted, so await runs the looper before the check.
        await(() -> manager.findLastVisibleItemPosition() == 2);
        assertEquals(2, manager.findLastVisibleItemPosition());
    }

    @Test
    public void tappingStudentOpensPublishScreenUnlessIdIsEmpty() {
        RecyclerView left = students("1");
        // This reaches ItemClick as (0, 1, "selStudent") and opens the publish screen with that
        // student's strings.
        row(group(left, 1), 0).performClick();
        Intent intent = opened(TCommentPublishActivity.class);
        assertEquals("1004 5004 刘洋", intent.getStringExtra("id") + " " + intent.getStringExtra("studentAssessId")
                + " " + intent.getStringExtra("name"));
        row(group(left, 0), 2).performClick();
        assertNull(next());
    }

    @Test
    public void updateEventReloadsListOtherEventsDoNot() {
        RecyclerView left = students("1");
        saveClassId(app, "2");
        EventBus.getDefault().post("loginSuccess");
        // loginSuccess must not reload, so await times out and the class 1 list keeps its three
        // groups.
        await(() -> left.getAdapter().getItemCount() == 1);
        assertEquals(3, left.getAdapter().getItemCount());
        EventBus.getDefault().post("updateTComment");
        // updateTComment reloads with class 2, which has one group.
        await(() -> left.getAdapter().getItemCount() == 1);
        assertEquals("吴刚", name(group(left, 0), 0));
    }

    @Test
    public void missingRecordAudioOpensSettingsAfter800ms() {
        shadowOf(app).grantPermissions(RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        students("1");
        // With all three permissions granted, nothing happens even after the 800 ms.
        passTime(800);
        assertNull(ShadowToast.getLatestToast());
        assertNull(next());
        shadowOf(app).denyPermissions(RECORD_AUDIO);
        students("1");
        assertTrue(ShadowToast.showedToast("请手动设置存储和麦克风权限"));
        // The toast shows at once, but settings wait for the 800 ms.
        assertNull(next());
        passTime(800);
        // This matches the package Uri that XXPermissions.startPermissionActivity builds.
        assertEquals("package:" + app.getPackageName(), next().getDataString());
    }
}
