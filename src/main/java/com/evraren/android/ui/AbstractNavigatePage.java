package com.evraren.android.ui;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evraren.android.R;
import com.evraren.android.ds.ServiceStatus;
import com.evraren.android.util.StringUtils;
import com.evraren.android.util.Utils;

import java.util.HashMap;

/**
 * <code>Page</code> is a part of the <code>NavigateActivity</code>.
 *
 */
public abstract class AbstractNavigatePage {

    protected NavigateActivity activity = null ;    // the abstract activity that holds this page
    protected PageAnimation pageAnimation = null ;  // how to change different page
    protected boolean fullScreen = false ;          // fullscreen or not
    protected boolean dirty = false ;               // when dirty is true, should reload data from internet and refresh the view
    protected String prepareDataMsg = "Loading ..."; // message that tell user page begins to prepare data
    protected View view = null ;                    // page root view
    /**
     * Set on the background thread and cleared on the UI thread, so every access goes through the
     * synchronized accessors.
     */
    private boolean asyncLoading = false ;          // indicate whether the page is in loading
    protected AbstractNavigatePage thisPage = null;
    protected AbstractNavigatePage prevPage = null;

    public AbstractNavigatePage(NavigateActivity activity){
        this.activity = activity ;
        thisPage = this;
        // default page animation is left right shift
        this.pageAnimation = new PageAnimation(PageAnimation.TYPE_LEFTRIGHT) ;
    }

    /**
     * Remember the previous page and create the page view.
     */
    public AbstractNavigatePage init(AbstractNavigatePage prevPage, PageParams params){
        // If createView throws, the error is shown as a toast and view stays null, so a later
        // showPage throws instead of showing an empty page.
        this.prevPage = prevPage;
        try {
            this.view = createView(params) ;
        } catch (Exception ex) {
            ex.printStackTrace();
            Utils.toastShort(activity, ex.getMessage());
        }
        return this;
    }

    protected abstract View createView(PageParams params);


    /**
     * display the page to the front
     */
    public void showPage(){
        // check the view which is used to create page
        if(view == null){
            throw new RuntimeException("Please create page first !") ;
        }
        // add and show the page to activity
        try{
            activity.addPage(this) ;
            activity.showPage(this) ;
            // refresh page data and view
            updatePage(true, false);
        }catch(Exception ex){
        }
    }

    public void updatePage(){
        updatePage(false, false);
    }

    /**
     * Update page data if it has been dirty.
     * When page is brought to top, updatePage is invoked to check whether the
     * page has been dirty and update page data and view.
     */
    public void updatePage(boolean force, boolean slient){
        // A silent refresh leaves the dirty flag set, so the next plain updatePage reloads again.
        // A visible refresh clears it as soon as the task starts, before the data arrives.
        if(isDirty() || force){
            if (slient) {
                new AsyncSlientRefreshTask().execute();
            } else {
                new AsyncRefreshTask().execute();
                setDirty(false);
            }
        }
    }

    /**
     * this method will be called before asyncPrepareData method,
     * which will execute in the UIthread,
     * subclass can override this method for some initialization work,
     * such as displaying progressing bar.
     */
    protected void onPreAsyncPrepareData(){};


    /**
     * prepare data by asynchronous task, a web service or database query may be invoked in the subclass.
     * This method will be executed in the back ground thread.
     */
    protected ServiceStatus asyncPrepareData(){
        // Default reports success, so a page without remote data still reaches
        // asyncPrepareDataView and gets its progress bar hidden.
        ServiceStatus serviceStatus = new ServiceStatus();
        serviceStatus.setSuccessful(true);
        return serviceStatus;
    }

    /**
     * when data prepared, then view should be created based on the data.
     * Note: this method will be executed in UI thread. It is not recommended
     * to do heavy work such as web service call in it.
     *
     */
    protected void asyncPrepareDataView(){};

    /**
     * update view that are not based on data saved in the page.
     */
    protected void updateView(PageParams pageParams){
    }

    protected void showPrevPage(PageParams pageParams){
        activity.showPrevPage(pageParams);
    }

    public View createNavigateView(int rUIResId, String title, String leftBtnTitle,
                                   View.OnClickListener leftBtnClkListener,
                                   boolean isBackButton, String rightBtnTitle,
                                   View.OnClickListener rightBtnListener){

        // Inflated with no parent, so the caller must attach the returned view itself.
        View pageView = LayoutInflater.from(activity).inflate(rUIResId, null) ;

        prepareNavigateBar(pageView, title, leftBtnTitle, leftBtnClkListener, isBackButton, rightBtnTitle, rightBtnListener);

        return pageView;
    }

    protected void prepareNavigateBar(View pageView, String title, String leftBtnTitle,
                                      View.OnClickListener leftBtnClkListener,
                                      boolean isBackButton, String rightBtnTitle,
                                      View.OnClickListener rightBtnListener){
        LinearLayout navBarLayout = (LinearLayout)pageView.findViewById(R.id.NavBar);
        Button leftButton = (Button)pageView.findViewById(R.id.LeftButton);
        Button rightButton = (Button)pageView.findViewById(R.id.RightButton);
        TextView rapTitle = (TextView)pageView.findViewById(R.id.Title);
        // A layout without a complete navigation bar is left untouched here, while
        // updateNavigateBar throws in the same case.
        if(navBarLayout == null || leftButton == null ||
                rightButton == null || rapTitle == null){
            return;
        }
        // set left/right button text
        if(StringUtils.isNotEmpty(leftBtnTitle)){
            leftButton.setText(leftBtnTitle);
            // A lone "+" gets 25sp text. The size is never set back when the title changes later.
            if("+".equals(leftBtnTitle)){
                leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            }
            if(isBackButton){
                leftButton.setBackgroundResource(R.drawable.backbutton);
            }else{
                leftButton.setBackgroundResource(R.drawable.toolbutton);
            }
            if(leftBtnClkListener != null){
                leftButton.setOnClickListener(leftBtnClkListener);
            }
        }else{

            // INVISIBLE rather than GONE, so the button still takes its space in the bar.
            leftButton.setVisibility(View.INVISIBLE);
        }
        if(StringUtils.isNotEmpty(rightBtnTitle)){
            rightButton.setText(rightBtnTitle);
            if("+".equals(rightBtnTitle)){
                rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            }
            if(rightBtnListener != null){
                rightButton.setOnClickListener(rightBtnListener);
            }
        }else{
            rightButton.setVisibility(View.INVISIBLE);
        }
        // set title
        rapTitle.setText(title);

        // enable/disable left/right button
        setLeftButtonEnabled(pageView, false);
        // Both buttons, including the left one above, end up disabled and gray. The page must
        // enable them with true before they respond to clicks.
        setRightButtonEnabled(pageView, false);
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * enable or disable the left button of navigation bar
     */
    public void setLeftButtonEnabled(View pageView, boolean enable){
        LinearLayout navbarLayout = (LinearLayout)pageView.findViewById(R.id.NavBar) ;
        // Assumes the NavBar exists, and a layout without it throws here. A missing button inside
        // it is ignored.
        Button leftButton = (Button)navbarLayout.findViewById(R.id.LeftButton);
        if(leftButton != null){
            if(enable){
                leftButton.setTextColor(Color.WHITE);
            }else{
                leftButton.setTextColor(Color.GRAY);
            }
            leftButton.setEnabled(enable);
        }
    }

    /**
     * enable or disable the right button of navigation bar
     */
    public void setRightButtonEnabled(View pageView, boolean enable){
        LinearLayout navbarLayout = (LinearLayout)pageView.findViewById(R.id.NavBar) ;
        Button rightButton = (Button)navbarLayout.findViewById(R.id.RightButton);
        if(rightButton != null){
            if(enable){
                rightButton.setTextColor(Color.WHITE);
            }else{
                rightButton.setTextColor(Color.GRAY);
            }
            rightButton.setEnabled(enable);
        }
    }
    public void setButtonVisibility(View view, boolean left, boolean right){
        // No null checks here, so the layout must contain both buttons.
        Button leftButton = (Button)view.findViewById(R.id.LeftButton);
        Button rightButton = (Button)view.findViewById(R.id.RightButton);
        if(left){
            leftButton.setVisibility(View.VISIBLE);
        }else{

            leftButton.setVisibility(View.INVISIBLE);
        }
        if(right){
            rightButton.setVisibility(View.VISIBLE);
        }else{

            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * update navigate bar
     * @param title title
     * @param leftBtnTitle the title on the left button
     * @param leftBtnClkListener the event handler of the left button
     * @param rightBtnTitle the title on the right button
     * @param rightBtnListener the event handler of the right button
     */
    public void updateNavigateBar(View view, String title, String leftBtnTitle,
                                  View.OnClickListener leftBtnClkListener,
                                  String rightBtnTitle,
                                  View.OnClickListener rightBtnListener){
        LinearLayout navBarLayout = (LinearLayout)view.findViewById(R.id.NavBar);
        Button leftButton = (Button)view.findViewById(R.id.LeftButton);
        Button rightButton = (Button)view.findViewById(R.id.RightButton);
        TextView aTitle = (TextView)view.findViewById(R.id.Title);
        if(navBarLayout == null || leftButton == null ||
                rightButton == null || aTitle == null){
            throw new RuntimeException("Navigate bar is not valid!");
        }

        // Null arguments keep the current title, text or listener. An empty string does replace
        // the text.
        if(title != null){
            aTitle.setText(title);
        }
        if(leftBtnTitle != null){
            leftButton.setText(leftBtnTitle);
            if("+".equals(leftBtnTitle)){
                leftButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            }
            // can't change back button here
        }
        if(leftBtnClkListener != null){
            leftButton.setOnClickListener(leftBtnClkListener);
        }
        if(rightBtnTitle != null){
            rightButton.setText(rightBtnTitle);
            if("+".equals(rightBtnTitle)){
                rightButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
            }
        }
        if(rightBtnListener != null){
            rightButton.setOnClickListener(rightBtnListener);
        }
    }

    /**
     * show progress bar
     */
    protected void showProgressBar(){
        // show progress bar
        LinearLayout progressbarLayout = (LinearLayout)view.findViewById(R.id.progessbarLayout);
        LinearLayout mainViewLayout = (LinearLayout)view.findViewById(R.id.MainView);
        if(progressbarLayout != null){
            progressbarLayout.setVisibility(View.VISIBLE);

            // When the progress layout exists, it must contain the Loading text view.
            TextView leadingView = (TextView)progressbarLayout.findViewById(R.id.Loading);
            leadingView.setText(prepareDataMsg);
        }
        if(mainViewLayout != null){
            // MainView is GONE while loading, and hideProgressBar reverses both visibilities.
            mainViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * hide the progress bar
     */
    protected void hideProgressBar(){
        LinearLayout progressbarLayout = (LinearLayout)view.findViewById(R.id.progessbarLayout);
        LinearLayout mainViewLayout = (LinearLayout)view.findViewById(R.id.MainView);
        if(progressbarLayout != null){
            progressbarLayout.setVisibility(View.GONE);
        }
        if(mainViewLayout != null){
            mainViewLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * whether the page has previous page.
     * Only when page has previous page,
     * can this page be put into background,
     * otherwise it is useless.
     */
    public boolean hasPreviousPage(){
        return prevPage != null;
    }


    /**
     * notice subclass that the previous page is going to show
     */
    protected void onShowPreviousPage() {
    };

    /**
     * pause the page, invoked by the activity when page is pushed into background.
     * do something, such as pause animation, release system resources.
     */
    protected void onPause() {
    };

    /**
     * resume the page, invoked when the page is pushed to top.
     */
    protected void onResume() {

    }

    protected void sleep(long time){
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy(){

    }

    private synchronized void startAsyncLoading(){
        this.asyncLoading = true;
    }

    private synchronized void finishAsyncLoading(){
        this.asyncLoading = false;
    }

    public synchronized boolean isAsyncLoading(){
        return this.asyncLoading;
    }

    /**
     * The message generated by the webservice.
     */
    public String getServiceStatusMessage(ServiceStatus serviceStatus){
        String serviceStatusMesage = "";
        // A null status yields the no-server string. A failure that is not a network error returns
        // the status's own reason as it is.
        if(serviceStatus != null){
            if (serviceStatus.isSuccessful()) {
                serviceStatusMesage = activity.getResources().getString(R.string.success);
            } else if (serviceStatus.isNetworkError()) {
                serviceStatusMesage = activity.getResources().getString(
                        R.string.cannot_access_server_message);
            } else {
                serviceStatusMesage = serviceStatus.getReason();
            }
        }else{
            serviceStatusMesage =  activity.getResources().getString(R.string.no_server_status_found);
        }

        return serviceStatusMesage;
    }

    /**
     * 异步刷新界面
     */
    class AsyncRefreshTask extends AsyncTask<Void, Void, Message> {
        public static final int PREPAREDATA_FAILURE = 0;
        public static final int PREPAREDATA_SUCCESS = 1;
        public static final int PREPAREDATA_CANCEL = 2;
        private boolean finished = false ;
        public void execute() {
            super.execute();
            sleep(100);
            // the task could been done too too soon
            Log.d("isFinished", String.valueOf(finished));
            if(!finished){
                showProgressBar();
            }
        }

        /**
         * will be executed in the UI thread.
         *
         */
        @Override
        protected void onPreExecute() {
            onPreAsyncPrepareData();
        }

        /**
         * execute the task in a back ground thread,
         * perform computation here, do not access UI here
         */
        @Override
        protected Message doInBackground(Void... params) {
            // Marked as loading here on the worker thread. It is cleared in onPostExecute or
            // onCancelled.
            startAsyncLoading();
            Message msg = new Message();
            try {
                ServiceStatus serviceStatus = asyncPrepareData();
                if(serviceStatus != null){
                    if (serviceStatus.isSuccessful()) {
                        msg.what = PREPAREDATA_SUCCESS;
                    }else{
                        msg.what = PREPAREDATA_FAILURE;
                    }
                }else{
                    msg.what = PREPAREDATA_FAILURE;
                }
                // The message text is computed even on success, but only the failure path displays
                // it.
                msg.obj = getServiceStatusMessage(serviceStatus);
            } catch (Exception ex) {
                ex.printStackTrace();
                // Any exception from asyncPrepareData becomes a failure carrying its message, so
                // onPostExecute always receives a Message.
                msg.what = PREPAREDATA_FAILURE;
                msg.obj = ex.getMessage();
            }
            finished = true;
            return msg;
        }

        /**
         * This method will be invoked after doInBackground(Void... values)
         */
        @Override
        protected void onPostExecute(Message msg) {
            // show result of the async task
            switch(msg.what){
                case PREPAREDATA_SUCCESS:
                    asyncPrepareDataView();
                    hideProgressBar();
                    break;
                case PREPAREDATA_FAILURE:
                    final String msgStr = (String)msg.obj;
                    // On failure, a second background task waits 2000 ms, then shows the message
                    // and returns to the previous page if there is one. The progress bar stays
                    // visible during the wait.
                    new AsyncTask<Void, Void, Void>(){

                        @Override
                        protected Void doInBackground(Void... params) {
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void rs) {
                            Toast.makeText(activity, msgStr, Toast.LENGTH_LONG).show();
                            hideProgressBar();
                            if(hasPreviousPage()){
                                AbstractNavigatePage.this.showPrevPage(null);
                            }
                        }
                    }.execute();

                    break;
                case PREPAREDATA_CANCEL:
                    if(hasPreviousPage()){
                        AbstractNavigatePage.this.hideProgressBar();
                        AbstractNavigatePage.this.showPrevPage(null);
                    }
                    break;
            }
            // Runs right after the delayed failure task is started, not when that task finishes.
            finishAsyncLoading();
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            AbstractNavigatePage.this.hideProgressBar();
            finishAsyncLoading();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    class AsyncSlientRefreshTask extends AsyncTask<Void, Void, ServiceStatus> {

        @Override
        protected ServiceStatus doInBackground(Void... params) {
            // No progress bar and no message. A null or failed status, or an exception, leaves the
            // current view as it was.
            startAsyncLoading();
            ServiceStatus serviceStatus = null;
            try {
                serviceStatus = asyncPrepareData();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return serviceStatus;
        }

        @Override
        protected void onPostExecute(ServiceStatus rs) {
            if(rs != null && rs.isSuccessful()){
                asyncPrepareDataView();
            }
            finishAsyncLoading();
        }
    }

    /**
     * String-keyed values passed to a page. Adding a key again overwrites the earlier value.
     */
    public static class PageParams {
        private HashMap<String, Object> params = new HashMap<String, Object>() ;

        public PageParams(){

        }

        public PageParams(String key1, Object value1){
            add(key1, value1);
        }

        public PageParams(String key1, Object value1, String key2, Object value2){
            add(key1, value1);
            add(key2, value2);
        }

        public PageParams add(String key, Object value){
            this.params.put(key, value) ;
            return this;
        }

        public Object get(String key){
            return params.get(key);
        }
        public String getString(String key){
            // Typed getters parse the String.valueOf text, so an Integer 5 or a String "5" both
            // give 5 from getInteger, and "3" gives 3.0 from getFloat.
            Object v = get(key);
            return v != null ? String.valueOf(v) : null;
        }
        public Integer getInteger(String key){
            String v = getString(key);
            // A missing key gives null, but text that does not parse throws NumberFormatException.
            return v != null ? Integer.parseInt(v) : null;
        }
        public Float getFloat(String key){
            String v = getString(key);
            return v != null ? Float.parseFloat(v) : null;
        }
        public boolean getBoolean(String key){
            // A missing key, or any text other than "true" (case ignored), gives false.
            return Boolean.parseBoolean(getString(key));
        }

        public int getCount(){
            return this.params.size();
        }
    }

    public static final String RESOURCE_ID = "ResourceId" ;

}
