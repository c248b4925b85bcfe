/*
 * First intro page: it logs the start screen view on each resume, and its button asks the hosting
 * ShowCaseActivity_ to show the next page, so it must be hosted there.
 */
package sana.io.views;

import android.support.v4.app.Fragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

import sana.io.R;
import sana.io.utils.Analytics;

@EFragment(R.layout.frg_show_case_first)
public class ShowCaseFirstFragment extends Fragment {

    @Override
    public void onResume() {
        super.onResume();

        Analytics.view(getActivity(), Analytics.VIEW_SHOW_CASE_START);
    }

    @Click(R.id.btnStartNow)
    protected void next() {
        ((ShowCaseActivity_) getActivity()).next();
    }
}
