/*
 * Shows one exercise session passed in as the "thespt" extra and lets the user download its video
 * through the system DownloadManager, play it, and record each completion. onCreate fills the
 * views, reads the stored completion count from the local VedioRecord table, registers a
 * download-complete receiver and picks the button's mode by whether the video file already exists.
 * During a download, a single-thread scheduler polls DownloadManager every two seconds and posts
 * percent strings to the main-thread handler; the receiver stops polling and switches to play
 * mode. A successful return from the player increments the stored count, shows it, uploads it and
 * opens a share screen. The static loadstate is read by the back button, back key, download
 * button, handler and receiver.
 */
package com.lenovo.smartshoes.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lenovo.smartshoes.BaseApp;
import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.db.DataBaseHelper;
import com.lenovo.smartshoes.db.UserInfoDataHelper;
import com.lenovo.smartshoes.greendao.CalorieSpt;
import com.lenovo.smartshoes.greendao.Item;
import com.lenovo.smartshoes.greendao.UserInfo;
import com.lenovo.smartshoes.greendao.VedioRecord;
import com.lenovo.smartshoes.greendao.VedioRecordDao;
import com.lenovo.smartshoes.ui.fragment.VedioExitFragmentDialog;
import com.lenovo.smartshoes.ui.shareactivity.VedioShareActivity;
import com.lenovo.smartshoes.utils.BitmapUtils;
import com.lenovo.smartshoes.utils.DateFormatUtils;
import com.lenovo.smartshoes.utils.PathUtils;
import com.lenovo.smartshoes.utils.http.AsyncHttpImpl;
import com.lenovo.smartshoes.utils.http.IAsyncHttpResultCallback;
import com.lenovo.smartshoes.views.mlistview;

import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class CalorieSptItemActivity extends Activity implements Handler.Callback {

    ImageView backInage,backgroundimage,downloadimage;
    TextView tittleText,adviceText,reliangText,timeText,downloadText,timesText;
    ProgressBar progressBar;
    mlistview mylist;
    DownloadManager downManager;
    CalorieSpt spt;

    private Map<String,Object> userMaps;
    private UserInfo userInfo;
    /**
     * Static, so it is shared by every instance and outlives them; onCreate always resets it to 0
     * or 2 from the file check, so a 1 left by an earlier instance is overwritten.
     */
    private static int loadstate=0;//0：没下载1：下载中2：下载完
    private DownLoadCompleteReceiver receiver;
    /**
     * Id returned by enqueue; it is used to poll progress, to match the completion broadcast and
     * to cancel the download on exit. It stays 0 until a download is started.
     */
    long idPro;
    /**
     * Created only when a download starts, so it is null otherwise, which is why onDestroy and the
     * receiver check it.
     */
    ScheduledExecutorService ses;
    File localFile;
    ArrayList<Item> mylistarry=new ArrayList<Item>() ;
    mAdapter myadapter;
    /**
     * Built with the activity as callback on the thread that creates the activity, so
     * handleMessage runs on the UI thread.
     */
    Handler myhandler=new Handler(this);
    private ImageView img_back;  // 返回按钮
    private TextView txt_title;// 顶部栏标题
    private ImageView img_share;// 分享按钮
    @SuppressLint("CutPasteId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_caloriespt_item);
        // Without the session object nothing can be shown: a toast is raised and the activity ends
        // before the receiver is registered, leaving receiver null for onDestroy.
        spt=(CalorieSpt)getIntent().getSerializableExtra("thespt");

        if(spt==null){
            Toast.makeText(this,"数据错误",Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        userInfo = UserInfoDataHelper.getUserInfo();

        backInage=(ImageView)findViewById(R.id.image_back);
        backgroundimage=(ImageView)findViewById(R.id.image_background);
        downloadimage=(ImageView)findViewById(R.id.iamge_download);
        tittleText=(TextView)findViewById(R.id.item_text_tittle);
        adviceText=(TextView)findViewById(R.id.text_advice);
        reliangText=(TextView)findViewById(R.id.item_text_reliang);
        timeText=(TextView)findViewById(R.id.item_text_time);
        timesText=(TextView)findViewById(R.id.item_text_times);
        downloadText=(TextView)findViewById(R.id.download_paly);
        progressBar=(ProgressBar)findViewById(R.id.progressbar_download);
        mylist=(mlistview)findViewById(R.id.mylist_little);

        img_back = (ImageView)findViewById(R.id.image_back);  // 返回按钮
        txt_title = (TextView)findViewById(R.id.TextView_TitleBar_Title);
        img_share = (ImageView)findViewById(R.id.image_share);
        txt_title.setVisibility(View.GONE);
        img_share.setVisibility(View.GONE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While a download is running, leaving needs confirmation; confirming removes the
                // download by idPro so no partial file keeps downloading, then finishes. In any
                // other state the screen closes at once.
                if(loadstate==1){
                    final VedioExitFragmentDialog dailog=new VedioExitFragmentDialog();
                    dailog.setPositiveButton(new VedioExitFragmentDialog.MyInterface() {
                        @Override
                        public void ensureToexit() {
                            downManager.remove(idPro);
                            if(dailog.isVisible()){
                                dailog.dismiss();
                            }
                            finish();
                        }
                    });
                    dailog.show(getFragmentManager(),"zbs");
                }else{
                    finish();
                }
            }
        });

        myadapter=new mAdapter(this);
        mylist.setAdapter(myadapter);

        //初始化布局
        String tag=spt.getTitle();
        String tagNames=spt.getTitle();
        // Four known stored titles are replaced by localized strings; any other title is shown
        // unchanged.
        if (tag.equals("塑形")) {
            tagNames = getResources().getString(R.string.keep_shape);
        } else if (tag.equals("拉伸")) {
            tagNames = getResources().getString(R.string.keep_stretch);
        } else if (tag.equals("瑜伽")) {
            tagNames = getResources().getString(R.string.keep_yoga);
        } else if (tag.equals("燃脂")) {
            tagNames = getResources().getString(R.string.keep_fat_burn);
        }
        tittleText.setText(tagNames);
        adviceText.setText(spt.getAdvice());
        reliangText.setText(getResources().getString(R.string.spt_calories)+": "+spt.getCalorie()+getResources().getString(R.string.spt_kcal));
        timeText.setText(getResources().getString(R.string.spt_time)+": "+spt.getTime()+getResources().getString(R.string.spt_Mins));
        // The completion count comes from the first VedioRecord whose video id matches; with no
        // match the count text keeps its layout default.
        VedioRecordDao recordDao = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getVedioRecordDao();
        QueryBuilder<VedioRecord> localQueryBuilder = recordDao.queryBuilder();
        WhereCondition personNameCond = VedioRecordDao.Properties.Vedio_id.eq(spt.getVedio_id());
        localQueryBuilder.where(personNameCond);
        List<VedioRecord> list= localQueryBuilder.build().list();
        if(list.size()>0){
            VedioRecord spt=list.get(0);
            int num=spt.getNum();
            timesText.setText(getResources().getString(R.string.spt_finished)+": "+num+getResources().getString(R.string.spt_times));
        }

        downManager = (DownloadManager) this.getSystemService(DOWNLOAD_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        filter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiver=new DownLoadCompleteReceiver();
        registerReceiver(receiver, filter);
        //加载图片
        BitmapUtils.getImage(backgroundimage, spt.getImg_url());

        //文件是否存在
        localFile =new File(PathUtils.getvidoForder()+spt.getVedio_url().substring(spt.getVedio_url().lastIndexOf("/")+1));
        // The file name is the URL text after its last slash, e.g. ".../abc.mp4" gives "abc.mp4"
        // in the video folder; the download request targets the same path, so a finished download
        // is found here next time.
        if(!localFile.exists()){
            loadstate=0;
        }else{
            loadstate=2;
            Log.d("rr","=======vedio_Url===============>"+spt.getVedio_url().substring(spt.getVedio_url().lastIndexOf("/")));
            // An existing file means play mode: bar full and the button text offers to start the
            // exercise.
            progressBar.setMax(100);
            progressBar.setProgress(100);
            downloadText.setText(getResources().getString(R.string.spt_start_execeise));
            downloadimage.setBackgroundResource(R.drawable.calorie_download_star);
        }
        downloadText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // State 0 starts a download, state 2 plays; in state 1 a click matches neither
                // branch and does nothing.
                if(loadstate==0){
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(spt.getVedio_url()));
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                    request.setDescription(spt.getTitle());
                    request.setAllowedOverRoaming(false);
                    // The destination is built the same way as localFile so the existence check in
                    // onCreate finds this file.
                    request.setDestinationUri(Uri.fromFile(new File(PathUtils.getvidoForder() + spt.getVedio_url().substring(spt.getVedio_url().lastIndexOf("/") + 1))));
                    idPro = downManager.enqueue(request);

                    downloadimage.setImageResource(R.drawable.calorie_downloading);
                    downloadText.setText(getResources().getString(R.string.spt_downding)+"0%");
                    // Polling starts with no delay and repeats every 2 seconds on a background
                    // thread until the receiver or onDestroy shuts the scheduler down.
                    ses = Executors.newSingleThreadScheduledExecutor();
                    ses.scheduleAtFixedRate(new Runnable() {
                        @Override
                        public void run() {
                            queryTaskByIdandUpdateView(idPro);
                        }
                    }, 0, 2, TimeUnit.SECONDS);
                    loadstate=1;
                }else if(loadstate==2){
                    //判断是否登陆
                    if(UserInfoDataHelper.checkLogin(CalorieSptItemActivity.this)) {
                        // Request code 100 is the one onActivityResult checks to count a
                        // completion; users who are not logged in are sent to the login screen
                        // instead.
                        Intent intent=new Intent(CalorieSptItemActivity.this,PlayVdioActivity.class);
                        intent.putExtra("thespt",spt);
                        startActivityForResult(intent,100);
                    }else{
                        Intent tologin=new Intent(CalorieSptItemActivity.this,LoginActivity.class);
                        startActivity(tologin);
                    }

                }
            }
        });
        // The video id is parsed as an int here, so a non-numeric id throws during onCreate.
        getinfo(Integer.parseInt(spt.getVedio_id()));
    }

    /**
     * Fetches the sub-items of the session's video and hands them to the list adapter; start and
     * failure callbacks do nothing, so on failure the list stays empty.
     */
    public void getinfo(int id) {
        final AsyncHttpImpl mAsyncHttpImpl = AsyncHttpImpl.getInstance(this);
        mAsyncHttpImpl.GetVedioinfoList(id, new IAsyncHttpResultCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(Object obj) {
            }

            @Override
            public void onSuccess(Object obj) {
                // The response text is parsed as a JSON array of Item objects; the field is
                // reassigned even when the result is empty.
                mylistarry =(ArrayList) JSON.parseArray(obj.toString(), Item.class);
                // The list is replaced only when at least one item arrives. A null or empty
                // result leaves the current list.
                if(mylistarry!=null&&mylistarry.size()>0){
                    myadapter.setList(mylistarry);
                }
            }
        });
    }

    /**
     * Runs on the scheduler thread. If the query returns no row (for example after the download
     * was removed), both sizes stay "0" and no message is sent.
     */
    private void queryTaskByIdandUpdateView(long id) {
        String size = "0";
        String sizeTotal = "0";
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(id);
        Cursor cursor = downManager.query(query);
        if (cursor.moveToNext()) {
            size = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            sizeTotal = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
        }
        cursor.close();
        progressBar.setMax(Integer.valueOf(sizeTotal));
        progressBar.setProgress(Integer.valueOf(size));

        // Pattern "0%" multiplies by 100 and rounds to a whole percent: 3,000,000 of 12,000,000
        // bytes gives 0.25, formatted as "25%".
        DecimalFormat df1 = new DecimalFormat("0%");

        // Both counts must be positive, which avoids dividing by a zero or unknown total before
        // the download reports its size.
        if(Integer.valueOf(size)>0&&Integer.valueOf(sizeTotal)>0){
            String  result = df1.format((Integer.valueOf(size)*1.0/Integer.valueOf(sizeTotal)));
            Message msg=new Message();
            // What 0 is the only code handleMessage acts on.
            msg.what=0;
            msg.obj=result;
            myhandler.sendMessage(msg);
        }
    }

    /**
     * Holds the sub-item list shown under the session; setList replaces the whole list and
     * refreshes the view. getItem returns null, so rows are read only by position.
     */
    public class mAdapter extends BaseAdapter {
        ArrayList<Item> thelist=new ArrayList<Item>() ;
        private Context context;
        public mAdapter(Context context){
            this.context =context;
        }
        public void setList(ArrayList<Item> list){
            this.thelist=list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return thelist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row's holder stored in its tag so findViewById runs once per
            // inflated row.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.sptitem_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.theitemTextTime=(TextView)convertView.findViewById(R.id.theitem_time);
                viewHolder.theitemTextName=(TextView)convertView.findViewById(R.id.theitem_name);
                viewHolder.theitemImage=(ImageView)convertView.findViewById(R.id.myimage);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.theitemTextName.setText(thelist.get(position).getName());
            viewHolder.theitemTextTime.setText(thelist.get(position).getDescrip());
            // The image is requested on every bind, including for recycled rows, so each row shows
            // its current item's picture.
            BitmapUtils.getImage(viewHolder.theitemImage, thelist.get(position).getUrl());
            return convertView;
        }
        class ViewHolder {
            TextView theitemTextName,theitemTextTime;
            ImageView theitemImage;
        }
    }

    //手机键盘监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Repeats the back button's logic for the hardware back key and returns true in both
        // branches, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(loadstate==1){
                final VedioExitFragmentDialog dailog=new VedioExitFragmentDialog();
                dailog.setPositiveButton(new VedioExitFragmentDialog.MyInterface() {
                    @Override
                    public void ensureToexit() {
                        downManager.remove(idPro);
                        if(dailog.isVisible()){
                            dailog.dismiss();
                        }
                        finish();
                    }
                });
                dailog.show(getFragmentManager(), "zbs");
            }else{
                finish();
            }
            return true;
        }
        return  super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only when onCreate ended early, before registering the receiver.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Stops polling only; a download still in progress is not removed here, only through the
        // exit dialog.
        if (ses != null) {
            ses.shutdown();
        }
    }

    //主线程界面更新
    @Override
    public boolean handleMessage(Message msg) {
        // Percent updates are ignored unless still downloading, so a poll message that arrives
        // after completion cannot overwrite the start-exercise text.
        if(msg.what==0&&loadstate==1){
            downloadText.setText(getResources().getString(R.string.spt_downding)+" "+msg.obj);
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the player launched with code 100 counts as one completed
        // exercise.
        if(resultCode==RESULT_OK&&requestCode==100){
            Log.d("rr","CaloriesSpt onActivityResult===============>");

            // 主要是获取锻炼次数信息
            // 更新总锻炼次数
            int num = 1;
            String  dateTime = DateFormatUtils.getSpecialTypeFormat(3).format(new Date(System.currentTimeMillis()));
            VedioRecordDao dao = DataBaseHelper.getDaoSessionInstance(BaseApp.getAppContext()).getVedioRecordDao();
            QueryBuilder<VedioRecord> localQueryBuilder = dao.queryBuilder();
            WhereCondition personNameCond = VedioRecordDao.Properties.Vedio_id.eq(spt.getVedio_id());
            localQueryBuilder.where(personNameCond);
            List<VedioRecord> list= localQueryBuilder.build().list();
            // With a stored record the count becomes old + 1 and is saved, e.g. 4 becomes 5. With
            // no record nothing is inserted and num stays 1, so the screen and upload show 1 while
            // the table stays unchanged.
            if(list.size()>0){
                 VedioRecord spt=list.get(0);
                 int oldNum=spt.getNum();
                 num += oldNum;
                 spt.setNum(num);
                 dao.update(spt);
            }
            //更新ui
            updateExceciseRecordUI(dateTime, num);
            //同步到服务器
            uploadExcesizeRecord(dateTime, num);
            // Without a stored user the share screen gets null name and avatar.
            String user_name=null,icon_url=null;
            if (userInfo != null) {
                user_name=userInfo.getNickName();
                icon_url=userInfo.getAvatarMiddleUrl();
            }
            // Filled with the same keys as the bundle below, but only the bundle is passed to the
            // share screen.
            userMaps = new HashMap<String, Object>();
            userMaps.put("icon_url", icon_url);
            userMaps.put("user_name", user_name);
            userMaps.put("spt_name", tittleText.getText().toString());
            userMaps.put("nums", num);
            userMaps.put("calories", spt.getCalorie() + "");
            userMaps.put("time", spt.getTime() + "");
            // The share screen reads its values from the Bundle stored under the extra key
            // "Bundle".
            Intent intent = new Intent(CalorieSptItemActivity.this, VedioShareActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("icon_url",icon_url);
            bundle.putString("user_name", user_name);
            bundle.putString("spt_name", tittleText.getText().toString());
            bundle.putInt("nums", num);
            bundle.putString("calories", spt.getCalorie() + "");
            bundle.putString("time", spt.getTime() + "");
            intent.putExtra("Bundle", bundle);
            startActivity(intent);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Uploads only when a user is stored; the user is read again here rather than from the field
     * set in onCreate.
     */
    private void uploadExcesizeRecord(String currentTime, int num) {
        if (UserInfoDataHelper.getUserInfo() != null) {
            String userId = UserInfoDataHelper.getUserInfo().getUserId();
            String vedio_id = spt.getVedio_id();
            Log.d("rr", "time:" + currentTime + "===userId:" + userId + "===vedio_id:" + vedio_id);
            updateUserExerciseRecord(userId, vedio_id, currentTime, num);
        }
    }

    private void updateExceciseRecordUI(String currentTime, int num) {
        timesText.setText(getResources().getString(R.string.spt_finished)+": "+num+getResources().getString(R.string.spt_times));
    }
    /**
     * Sends the user's completion count for this video with the given time; all callbacks are
     * empty, so a failed upload is neither retried nor reported.
     */
    private void updateUserExerciseRecord(String userId, String vedio_id, String time, int num) {
        final AsyncHttpImpl mAsyncHttpImpl = AsyncHttpImpl.getInstance(this);
        mAsyncHttpImpl.updateUserExciseRecord(userId, vedio_id, time, num, new IAsyncHttpResultCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onFailure(Object obj) {
            }
            @Override
            public void onSuccess(Object obj) {
            }
        });

    }
    //下载完成广播
    private  class DownLoadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The string equals the DOWNLOAD_COMPLETE action value; the notification-click action
            // also registered in onCreate falls through without effect.
            if (intent.getAction().equals("android.intent.action.DOWNLOAD_COMPLETE")) {
                // The key is the DownloadManager download-id extra; -1 when missing, and only the
                // download this screen enqueued is handled.
                long ids = intent.getLongExtra("extra_download_id", -1);
                if (ids==idPro){
                    if (ses != null) {
                        ses.shutdown();
                    }
                    loadstate=2;
                    // The downloaded mark is set on the in-memory session object only; nothing
                    // here writes it to storage.
                    spt.setIsload(2);
                    downloadimage.setImageResource(R.drawable.calorie_download_star);
                    downloadText.setText(getResources().getString(R.string.spt_start_execeise));
                }
            }
        }
    }


}
