/*
 * Checks the two report menus with one helper. Each menu is started, and its list must hold
 * exactly as many rows as screens are passed. Each row is then tapped in order; it must show an
 * icon and start the screen at its index. Finally the back image must finish the menu. The order
 * of the screens argument therefore has to match the adapter's row order.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.referralUser.SettlementReportActivityRefer;
import com.service.lsdigital.ui.report.AddUpiBalanceReport;
import com.service.lsdigital.ui.report.ReferralReportList;
import com.service.lsdigital.ui.report.ReportListActivity;
import com.service.lsdigital.ui.report.ServiceReport;
import com.service.lsdigital.ui.report.addBalanceReport.AddBalanceReportActivity;
import com.service.lsdigital.ui.report.bbpsreport.BBPSReportActivity;
import com.service.lsdigital.ui.report.bbpsreport.LICReport;
import com.service.lsdigital.ui.report.commissionReport.CommissionReportActivity;
import com.service.lsdigital.ui.report.fundRequestReport.FundRequestReportActivity;
import com.service.lsdigital.ui.report.giblreport.GIBLReport;
import com.service.lsdigital.ui.report.rechargeUtitlityReport.RechargeReportActivity;
import com.service.lsdigital.ui.report.revertBalanceReport.RevertBalanceReportActivity;
import com.service.lsdigital.ui.report.transactionReport.AllTransactionReportActivity;

import org.junit.Test;

public class ReportMenusTest extends AppTestBase {

    @Test
    public void reportMenuRowsOpenTheirScreens() {
        // Ten rows, in the adapter's order.
        checkMenu(ReportListActivity.class, RechargeReportActivity.class, AllTransactionReportActivity.class,
                CommissionReportActivity.class, FundRequestReportActivity.class, AddBalanceReportActivity.class,
                RevertBalanceReportActivity.class, BBPSReportActivity.class, GIBLReport.class, LICReport.class);
    }

    @Test
    public void referralMenuRowsOpenTheirScreens() {
        // The referral menu shares four screens with the report menu but lists them in a different
        // order. It adds the settlement, UPI balance and service reports.
        checkMenu(ReferralReportList.class, RechargeReportActivity.class, AddBalanceReportActivity.class,
                AllTransactionReportActivity.class, FundRequestReportActivity.class, SettlementReportActivityRefer.class,
                AddUpiBalanceReport.class, ServiceReport.class);
    }

    /** Taps every row (each shows its icon), then back, which closes the menu. */
    private static void checkMenu(Class<? extends Activity> menu, Class<?>... screens) {
        Activity activity = start(menu);
        RecyclerView list = activity.findViewById(R.id.view_report_list);
        // Comparing the count first makes an extra or missing row fail here, before the loop runs
        // past the list.
        assertEquals(screens.length, list.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            tapRow(list, i);
            // The row is looked up after the tap through findViewByPosition, which returns null
            // for a row that is not laid out. A row off screen would throw here.
            assertTrue(((ImageView) list.getLayoutManager().findViewByPosition(i).findViewById(R.id.img_report_icon)).getDrawable() != null);
            assertEquals(screens[i].getName(), startedScreen(activity));
        }
        activity.findViewById(R.id.img_back).performClick();
        // Back must finish the menu rather than start another screen.
        assertTrue(activity.isFinishing());
    }
}
