/*
 * Robolectric tests of NearSalesView. They cover locating from a simulated fix, listing the
 * district's sales points from the area database, locating again on a tap, dialing the sales line,
 * and the follow-up Toast after a call. Each test drives the phone's side through Phone.fix and
 * Phone.await, or through call(). Static call state is reset first, because it outlives a single
 * test.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.welvatra.uctrain.comp.R;
import com.welvatra.uctrain.comp.reciever.PhoneStatReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NearSalesViewTest {
    /**
     * The expected rows in rows() format, one name|address|phone line per sales point, in the id
     * order that the area database returns for area 110108.
     */
    private static final String HAIDIAN_ROWS = "中关村售票点|海淀区中关村大街1号|010-00000001\n"
            + "五道口售票点|海淀区成府路2号|010-00000002\n"
            + "公主坟售票点|海淀区复兴路3号|010-00000003\n";

    @Before
    public void setUp() {
        // the sales points load at once: a list that stays empty is not one still loading
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static fields survive from one test to the next in the same JVM, so they are cleared
        // before each test.
        NearSalesView.callPending = false;
        PhoneStatReceiver.phoneNumber = null;
    }

    private static NearSalesView start() {
        // setup() takes the activity through its create, start, resume and visible steps before
        // returning it.
        return Robolectric.buildActivity(NearSalesView.class).setup().get();
    }

    /**
     * Flattens the rows in containLayout into name|address|phone lines, so a whole page can be
     * compared as one string. An empty layout gives an empty string.
     */
    private static String rows(NearSalesView view) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < view.containLayout.getChildCount(); i++) {
            View row = view.containLayout.getChildAt(i);
            s.append(((TextView) row.findViewById(R.id.p_name)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.address_detail)).getText()).append('|')
                    .append(((TextView) row.findViewById(R.id.bookphone)).getText()).append('\n');
        }
        return s.toString();
    }

    @Test
    public void startShowsSalesviewWhileLocatingThenTakesTheNextFix() throws Exception {
        // No fix exists yet, so the activity is left showing the progress bar and waiting for the
        // next location update.
        NearSalesView view = start();
        assertEquals("4000000000", view.phoneView.getText().toString());
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());
        assertEquals(View.GONE, view.locationImage.getVisibility());

        // a district with no area row
        Phone.fix("上海市", "浦东新区", "世纪大道1号", 31.23, 121.50);
        // The icon becoming visible again marks that the location result has been handled.
        assertTrue(Phone.await(() -> view.locationImage.getVisibility() == View.VISIBLE, 5000));
        assertEquals("上海市浦东新区世纪大道1号", view.addressView.getText().toString());
        // The district has no area row, so areaId stays 0 and no sales points are listed.
        assertEquals(0, view.areaId);
        assertEquals("", rows(view));
    }

    @Test
    public void locatesAndListsTheDistrictsSalesPoints() throws Exception {
        // The fix is set before start, so the activity can use it as the last known location
        // straight away.
        Phone.fix("北京市", "海淀区", "中关村大街1号", 39.98, 116.31);
        NearSalesView view = start();

        assertTrue(Phone.await(() -> view.locationImage.getVisibility() == View.VISIBLE, 5000));
        assertEquals("北京市海淀区中关村大街1号", view.addressView.getText().toString());
        assertEquals(View.GONE, view.progressBar.getVisibility());
        // Longitude comes first, then latitude, as LocationFinder builds the string.
        assertEquals("116.31,39.98", view.location.getLnglat());
        // 110108 is the area_id the area database gives for this city and district.
        assertEquals(110108, view.areaId);
        assertEquals(HAIDIAN_ROWS, rows(view));
    }

    @Test
    public void tapLocatesAgainAndReplacesTheRows() throws Exception {
        Phone.fix("北京市", "海淀区", "中关村大街1号", 39.98, 116.31);
        NearSalesView view = start();
        // Waits for the first page, so the rows that follow the tap can be told apart from it.
        assertTrue(Phone.await(() -> HAIDIAN_ROWS.equals(rows(view)), 5000));

        Phone.fix("北京市", "朝阳区", "建国门外大街4号", 39.91, 116.46);
        view.findViewById(R.id.getLocation).performClick();
        // Checked before the looper runs, because the click swaps the icon for the progress bar
        // synchronously.
        assertEquals(View.VISIBLE, view.progressBar.getVisibility());
        assertEquals(View.GONE, view.locationImage.getVisibility());

        assertTrue(Phone.await(() -> view.locationImage.getVisibility() == View.VISIBLE, 5000));
        assertEquals("北京市朝阳区建国门外大街4号", view.addressView.getText().toString());
        assertEquals(110105, view.areaId);
        // The new district's rows replace the earlier ones completely.
        assertEquals("国贸售票点|朝阳区建国门外大街4号|010-00000004\n望京售票点|朝阳区望京街5号|010-00000005\n",
                rows(view));
    }

    @Test
    public void tapDialsTheSalesLine() {
        NearSalesView view = start();
        view.phoneView.performClick();

        // The tap sets this flag; without it, a finished call raises no Toast, as
        // noFollowUpWithoutTapOrForAShortCall checks.
        assertTrue(NearSalesView.callPending);
        Intent dial = shadowOf(view).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call
        // itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void finishedCallIsFollowedUpFromTheCallLog() throws Exception {
        NearSalesView view = start();
        view.phoneView.performClick();
        // The Toast shows the dialed number and the call's duration from the call log: 42 seconds
        // here, then 75 after a second tap and call.
        assertEquals("拨打电话：4000000000&t=42", call(42));
        view.phoneView.performClick();
        assertEquals("拨打电话：4000000000&t=75", call(75));
    }

    @Test
    public void noFollowUpWithoutTapOrForAShortCall() throws Exception {
        NearSalesView view = start();
        assertNull(call(42));
        view.phoneView.performClick();
        // A 1-second call gets no follow-up, even after a tap.
        assertNull(call(1));
    }

    /** The phone's side of a call of duration seconds that ended 5 s ago; returns the Toast that follows, or null. */
    private static String call(long duration) throws Exception {
        ShadowToast.reset();
        Application app = RuntimeEnvironment.getApplication();
        // The outgoing-call broadcast sets PhoneStatReceiver.phoneNumber once the main looper runs
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "4000000000"));
        shadowOf(Looper.getMainLooper()).idle();
        RoboCursor log = new RoboCursor();
        log.setColumnNames(Arrays.asList(Calls.DURATION, Calls.TYPE, Calls.DATE));
        // One outgoing row whose DATE is (duration + 5) s before now. For a duration of 42 the
        // call began 47 s ago, so it ended 5 s ago.
        log.setResults(new Object[][] { { duration, Calls.OUTGOING_TYPE, String.valueOf(System.currentTimeMillis() - (duration + 5) * 1000) } });
        shadowOf(app.getContentResolver()).setCursor(Calls.CONTENT_URI, log);
        ShadowTelephonyManager phone = shadowOf(app.getSystemService(TelephonyManager.class));
        // Going off-hook and then idle is the sequence of a call that has ended.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        // The result of await is ignored. If no Toast appears within 4.5 s, the method returns
        // null, which the no-follow-up test expects.
        Phone.await(() -> ShadowToast.getTextOfLatestToast() != null, 4500);
        return ShadowToast.getTextOfLatestToast();
    }
}
