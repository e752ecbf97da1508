/*
 * Prints the visible view tree, one line per view indented by depth, once the sales rows have
 * appeared or 5 s have passed. Each line gives the view's class, its resource id name and its
 * text.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start, not a test: gives the phone a fix in a sample district and its address, starts
 * NearSalesView under Robolectric and prints what its screen shows. README names the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartNearSales {

    @Test
    public void start() throws Exception {
        Phone.fix("北京市", "海淀区", "中关村大街1号", 39.98, 116.31);
        NearSalesView view = Robolectric.buildActivity(NearSalesView.class).setup().get();
        // The wait result is ignored, so the screen is printed even if no rows arrive within 5 s.
        Phone.await(() -> view.containLayout.getChildCount() > 0, 5000);
        System.out.println("== Screen: " + view.getTitle());
        print(view.findViewById(android.R.id.content), "");
    }

    private static void print(View v, String indent) {
        // A view that is not visible is skipped together with all its children, so the output
        // shows only what is on screen.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views without an id print no name. getResourceEntryName gives the id's name without its
        // package or type.
        String id = v.getId() == View.NO_ID ? "" : " " + v.getResources().getResourceEntryName(v.getId());
        System.out.println("== " + indent + v.getClass().getSimpleName() + id
                + (v instanceof TextView ? ": " + ((TextView) v).getText() : ""));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
