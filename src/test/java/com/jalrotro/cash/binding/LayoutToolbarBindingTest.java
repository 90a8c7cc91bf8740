package com.jalrotro.cash.binding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.jalrotro.cash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutToolbarBindingTest {

    @Test
    public void dataBindingUtilInflatesToolbarIntoItsBinding() {
        Context context = RuntimeEnvironment.getApplication();
        context.setTheme(R.style.AppTheme);
        LayoutToolbarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_toolbar, null, false);

        assertNotNull(binding);
        assertSame(binding.getRoot(), binding.toolbar);
        assertSame(binding.toolbar.findViewById(R.id.tv_left), binding.leftImage);
        assertSame(binding.toolbar.findViewById(R.id.tv_title), binding.titleText);
        assertSame(binding.toolbar.findViewById(R.id.tv_right), binding.rightText);
    }
}
