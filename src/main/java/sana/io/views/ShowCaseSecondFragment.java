/*
 * Last intro page, where the user picks notification times. bind fills a multiple-choice list with
 * the time titles and checks the defaults. The button saves the checked values as a string set in
 * Prefs, starts NotificationIntentService with the force extra so a notification shows now, marks
 * the intro as done and closes the activity.
 */
package sana.io.views;

import android.content.Intent;
import android.util.SparseBooleanArray;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import sana.io.Prefs;
import sana.io.R;
import sana.io.injects.base.BaseFragment;
import sana.io.services.NotificationIntentService;
import sana.io.utils.Analytics;

@EFragment(R.layout.frg_show_case_second)
public class ShowCaseSecondFragment extends BaseFragment {
    private ArrayAdapter<String> adapter;

    @ViewById(R.id.lstBestTimes)
    protected ListView lstBestTimes;

    @Override
    public void onResume() {
        super.onResume();

        Analytics.view(getActivity(), Analytics.VIEW_SHOW_CASE_DONE);
    }

    @AfterViews
    protected void bind() {
        final String[] times_title = getResources().getStringArray(R.array.pref_titles_time_notifications);
        final String[] times_value = getResources().getStringArray(R.array.pref_values_time_notifications);
        final String[] times_default = getResources().getStringArray(R.array.pref_default_time_notifications);

        // The titles and values are parallel arrays: row i shows title i and stands for value i.
        this.adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_multiple_choice, times_title);
        lstBestTimes.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        lstBestTimes.setAdapter(this.adapter);

        // Checks every row whose value equals a default; for example, if a default equals
        // times_value[2], row 2 starts checked. Defaults that match no value are ignored.
        for (int num_time_def = 0; num_time_def < times_default.length; num_time_def++) {
            for (int num_time_val = 0; num_time_val < times_value.length; num_time_val++) {
                if (times_default[num_time_def].equals(times_value[num_time_val])) {
                    lstBestTimes.setItemChecked(num_time_val, true);
                }
            }
        }
    }

    @Click(R.id.btnFirstSuggestion)
    protected void firstSuggestion() {
        final String[] times_value = getResources().getStringArray(R.array.pref_values_time_notifications);
        SparseBooleanArray selected = lstBestTimes.getCheckedItemPositions();
        Set<String> selectedTimes = new HashSet<String>();

        for (int counter = 0; counter < selected.size(); counter++) {
            // The checked-positions array can also hold positions set to false after unchecking,
            // so only true entries are kept; each key is a row position that maps back to its
            // value.
            if (selected.valueAt(counter)) {
                selectedTimes.add(times_value[selected.keyAt(counter)]);
            }
        }

        // An empty selection is stored as an empty set.
        Prefs.editStringSet(context, Prefs.NOTIFICATION_TIME, selectedTimes);

        // tell app to display first notification now
        Intent intent = new Intent(context, NotificationIntentService.class);
        intent.putExtra(NotificationIntentService.EXTRA_FORCE, true);
        intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        getActivity().startService(intent);

        // leave ShowCase
        Prefs.editBoolean(context, Prefs.SHOW_CASE_DONE, true);
        getActivity().finish();
    }
}
