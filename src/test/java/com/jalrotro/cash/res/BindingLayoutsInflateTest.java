/*
 * Checks that the app's data-binding layouts inflate under Robolectric with the app theme. The
 * first test walks every R.layout field and keeps those whose tag the generated mapper maps back
 * to that same id. It inflates each kept layout through DataBindingUtil.inflate, and again by
 * plain inflation followed by DataBindingUtil.bind. Failures are gathered into one list, so a
 * single run reports every broken layout. The second test inflates four generated bindings and
 * checks that the views paired around each swipe list are distinct objects.
 */
package com.jalrotro.cash.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBinderMapperImpl;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalrotro.cash.R;
import com.jalrotro.cash.binding.ActivityLoanBaihuListBinding;
import com.jalrotro.cash.binding.ActivitySearchProductBinding;
import com.jalrotro.cash.binding.FragmentApplyRecordBinding;
import com.jalrotro.cash.binding.HomeFragmentBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Every layout in the binder mapper's table inflates through DataBindingUtil to its binding. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsInflateTest {

    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        // The app theme is applied so that theme attributes in the layouts resolve.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failures = new ArrayList<>();
        int mapped = 0;
        for (Field field : R.layout.class.getFields()) {
            // R.layout fields are static int constants, so null serves as the receiver.
            int layoutId = field.getInt(null);
            // the mapper's tag table names the layouts it binds
            if (mapper.getLayoutId("layout/" + field.getName() + "_0") != layoutId) {
                continue;
            }
            mapped++;
            // list items go into a RecyclerView, everything else into a plain container
            String name = field.getName();
            ViewGroup parent = new FrameLayout(context);
            if (name.startsWith("item_") || name.startsWith("list_item_")) {
                RecyclerView list = new RecyclerView(context);
                list.setLayoutManager(new LinearLayoutManager(context));
                parent = list;
            }
            try {
                // Inflating with attach false uses the parent only for layout params, so item
                // layouts get RecyclerView params as they would inside an adapter.
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, parent, false);
                assertNotNull(name, binding);
                // the same binding is reached from the root's tag, as DataBindingUtil.bind finds it
                ViewDataBinding byTag = DataBindingUtil.bind(inflater.inflate(layoutId, parent, false));
                assertEquals(name, binding.getClass(), byTag.getClass());
                // each view and include the binding holds was found in the layout
                for (Field view : binding.getClass().getFields()) {
                    if (View.class.isAssignableFrom(view.getType()) || ViewDataBinding.class.isAssignableFrom(view.getType())) {
                        assertNotNull(name + "." + view.getName(), view.get(binding));
                    }
                }
                // Runs the pending bindings with no variables set, so expressions that fail on
                // absent data show up here.
                binding.executePendingBindings();
            } catch (Throwable e) {
                // Catching Throwable, assertion errors included, keeps the loop going so that all
                // failing layouts are listed together.
                failures.add(name + ": " + e);
            }
        }
        // Pins how many layouts the mapper covers, so a layout gaining or losing its binding
        // changes this count.
        assertEquals(84, mapped);
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void separatorsAroundASwipeListAreTheirOwnViews() {
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        ActivityLoanBaihuListBinding baihu = ActivityLoanBaihuListBinding.inflate(inflater);
        ActivitySearchProductBinding search = ActivitySearchProductBinding.inflate(inflater);
        HomeFragmentBinding home = HomeFragmentBinding.inflate(inflater);
        FragmentApplyRecordBinding record = FragmentApplyRecordBinding.inflate(inflater);
        // Each pair must be two distinct view objects: a separator against its swipe layout, or
        // two separators on the same screen.
        View[][] pairs = {{baihu.viewFirst, baihu.swipeToLoadLayout}, {baihu.viewSecond, baihu.viewFirst},
                {search.topView, search.swipeLayout}, {search.bottomView, search.topView},
                {home.divider, home.swipeToLoadLayout},
                {record.placeholderView, record.swipeToLoadLayout}, {record.placeholderViewAlt, record.placeholderView}};
        for (View[] pair : pairs) {
            assertNotSame(pair[1], pair[0]);
        }
    }
}
