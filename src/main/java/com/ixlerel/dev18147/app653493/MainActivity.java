/*
 * Launcher screen that lists the titles from one string array and, on a tap, starts the activity
 * whose class name sits at the same position in a second array; its options menu adds a settings
 * entry that opens SettingsActivity.
 */
package com.ixlerel.dev18147.app653493;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the app's screens by title and opens the one tapped; its menu leads to the
 * settings.
 */
public class MainActivity extends ListActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.launcher_titles)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        // Both arrays are read at the same position, so they must keep the same order and length;
        // a class name the app does not declare makes startActivity fail.
        startActivity(new Intent().setClassName(this, getResources().getStringArray(R.array.launcher_classes)[position]));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.settings, Menu.NONE, R.string.settings);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
