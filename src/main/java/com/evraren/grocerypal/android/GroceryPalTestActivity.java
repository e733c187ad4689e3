/*
 * Shows the main layout and then runs GroceryPalDataServiceTest on a background AsyncTask thread,
 * passing this activity in.
 */
package com.evraren.grocerypal.android;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;

import com.evraren.grocerypal.android.ds.test.GroceryPalDataServiceTest;

public class GroceryPalTestActivity extends Activity {
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.main);
    testGroceryPal();
  }

  private void testGroceryPal() {
    try {
      final GroceryPalTestActivity activity = this; 
      
      new AsyncTask<Void, Void, Void>() {
        @Override
        protected Void doInBackground(Void... params) {
          GroceryPalDataServiceTest.getInstance().startTest((Activity) activity);
          return null;
        }
      }.execute();
    } catch (Exception ex) {
      ex.printStackTrace();
      System.err.println(ex.getMessage());
    }
  }
}
