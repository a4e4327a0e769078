/*
 * Robolectric tests of the QR scanner opened from the main page's left title button for signed-in
 * user "1001". setUp grants the camera, taps the button and keeps the started intent. Each test
 * then builds scanners from that intent and feeds text through ZXingView.onDecoded, as if the
 * camera had decoded it. lookups counts the getQRCodeInfo calls recorded by Backend.server, which
 * shows whether a code went to the backend.
 */
package com.belnerel.dingdong.clients;

import static com.belnerel.dingdong.clients.MainTabsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belnerel.dingdong.clients.activity.community.CommunityActivity;
import com.belnerel.dingdong.clients.activity.guide.MainActivity;
import com.belnerel.dingdong.clients.activity.guide.QRCodeScannerActivity;
import com.belnerel.dingdong.clients.activity.more.MoreSettingActivity;
import com.belnerel.dingdong.clients.activity.webbrowser.WebActivity;
import com.belnerel.dingdong.testing.App;
import com.belnerel.dingdong.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

@RunWith(RobolectricTestRunner.class)
public class ScanTest {

    /**
     * The scanner intent from setUp; scanned builds a new activity from it on each call, so one
     * test can use several scanners.
     */
    private Intent scan;

    /** The main page's scan button, with the camera allowed. */
    @Before
    public void setUp() throws Exception {
        Backend.start();
        App.signIn("1001");
        // The camera permission is granted on the application before the main page is built.
        shadowOf((Application) App.context()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_page_title_btn_left).performClick();
        // Idling runs work posted by the click before the wait for the started scanner.
        shadowOf(Looper.getMainLooper()).idle();
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        scan = shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeScannerActivity.class.getName(), scan.getComponent().getClassName());
    }

    /** A scanner that has just decoded this text from the camera. */
    QRCodeScannerActivity scanned(String text) {
        QRCodeScannerActivity scanner = Robolectric.buildActivity(QRCodeScannerActivity.class, scan).setup().get();
        ((ZXingView) scanner.findViewById(R.id.qrcode_scanner_zxingview)).onDecoded(text);
        return scanner;
    }

    long lookups() {
        // Filters every recorded backend call by its "method" value; the stream count is a long,
        // which matches the assertions below.
        return Backend.server.calls.stream().filter(c -> "getQRCodeInfo".equals(c.get("method"))).count();
    }

    @Test
    public void actionUrlsGoToTheirScreenAndOtherLinksToTheWebPage() throws Exception {
        QRCodeScannerActivity scanner = scanned("tiandilixin://action?type=multiple&subtype=setting");
        // An action URL opens its own screen, and the scanner finishes.
        assertEquals(MoreSettingActivity.class.getName(), started(scanner));
        assertTrue(scanner.isFinishing());

        scanner = scanned("https://www.example.org/poster");
        Intent web = shadowOf(scanner).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.org/poster", web.getStringExtra("URL"));
        // Neither the action URL nor the plain link asked the backend for code info.
        assertEquals(0, lookups());
    }

    @Test
    public void scanHostCodesAreLookedUpAndUnknownOnesOpenAsPages() throws Exception {
        // A scan-host link with a known code is looked up once and opens the community screen.
        QRCodeScannerActivity scanner = scanned("https://scanhost.example/qr?code=K1001");
        assertEquals(CommunityActivity.class.getName(), started(scanner));
        assertTrue(scanner.isFinishing());
        assertEquals(1, lookups());

        scanner = scanned("https://scanhost.example/qr?code=NOPE");
        // For an unknown code, awaitStarted waits for the start instead of reading it at once; the
        // web screen gets the scanned link unchanged.
        Intent web = StartTest.awaitStarted(scanner);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://scanhost.example/qr?code=NOPE", web.getStringExtra("URL"));
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void plainTextIsShownToCopyAndScanningGoesOn() throws Exception {
        // Text that is not a link is shown in a confirm dialog.
        QRCodeScannerActivity scanner = scanned("班级口令 8866");
        assertEquals("班级口令 8866", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_message_tv)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.views_confirm_negative_btn).performClick(); // 复制
        ClipboardManager clipboard = (ClipboardManager) App.context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("班级口令 8866", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying leaves the scanner running.
        assertFalse(scanner.isFinishing());

        ((ZXingView) scanner.findViewById(R.id.qrcode_scanner_zxingview)).onDecoded("tiandilixin://action?type=multiple&subtype=setting");
        assertEquals(MoreSettingActivity.class.getName(), started(scanner));
    }
}
