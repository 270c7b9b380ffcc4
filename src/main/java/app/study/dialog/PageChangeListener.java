/*
 * Keeps the certificate dialog's indicator dots in step with the pager. On each page selection,
 * only the dot whose index equals the page is selected; scroll callbacks are ignored.
 */
package app.study.dialog;

import android.support.v4.view.ViewPager;
import android.view.View;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CertificateDialog dialog;

    public PageChangeListener(CertificateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < CertificateDialog.getDotViews(dialog).size(); i++) {
            View view = (View) CertificateDialog.getDotViews(dialog).get(i);
            // Example: selecting page 1 selects dot 1 and clears dots 0 and 2.
            view.setSelected(position == i);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
