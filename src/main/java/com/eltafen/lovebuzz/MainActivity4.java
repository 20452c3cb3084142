/*
 * Lists the category names and, on a tap, records the choice in two static fields before starting
 * the wheel, which reads them when it is created. Nothing is put in the intent, so these statics
 * are the only link between the tap and the next screen.
 */
package com.eltafen.lovebuzz;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Category list, in the order of getQuestionsFromXml's files. A tap keeps the position in ind and
 * the name in type, which Wheel shows as its title.
 */
public class MainActivity4 extends ActionBarActivity {

    /**
     * Position p here matches question file p + 1 and saved-index key p + 1; position 2, for
     * example, uses file 3 and key "3".
     */
    public static String[] categories = {"Life Deets", "Celebrity", "General Knowledge", "Sports",
            "Life Deets 2", "Sexy", "Movies & TV"};
    public static int ind;
    public static String type = categories[0];
    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_activity4);

        list = (ListView) findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, categories));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both fields are written before startActivity, so the wheel sees this tap and not
                // an earlier one.
                ind = position;
                type = categories[position];
                Intent in = new Intent(getApplicationContext(), Wheel.class);
                startActivity(in);
            }
        });
    }
}
