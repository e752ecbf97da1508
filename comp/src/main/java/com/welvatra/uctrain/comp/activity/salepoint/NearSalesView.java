/*
 * Shows the user's located address and a tappable phone number, then watches the call that tap
 * leads to. onCreate starts LocationFinder, shows the progress bar and registers the call-state
 * listener. The handler gets a message with what 36 carrying a Locations object. It turns city and
 * area into areaId through AreaDbHelper, shows the address and starts an AsyncLoader for sales
 * points. A tap on the phone view sets callPending and opens the dialer. When the phone goes idle
 * after a call, a timer checks the newest call-log entry and may post message 31, which shows a
 * toast.
 */
package com.welvatra.uctrain.comp.activity.salepoint;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvatra.uctrain.comp.R;
import com.welvatra.uctrain.comp.db.AreaDbHelper;
import com.welvatra.uctrain.comp.models.AdapterData;
import com.welvatra.uctrain.comp.models.Locations;
import com.welvatra.uctrain.comp.models.passenger.SalesPointInfo;
import com.welvatra.uctrain.comp.reciever.PhoneStatReceiver;
import com.welvatra.uctrain.comp.util.AsyncLoader;
import com.welvatra.uctrain.comp.util.DataHelper;
import com.welvatra.uctrain.comp.util.LocationFinder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class NearSalesView extends Activity {
	LinearLayout containLayout;
	TextView phoneView;//电话查找售票点
	private RelativeLayout locationLayout;
	TextView addressView;
	ImageView locationImage;
	ProgressBar progressBar;
	// 电话状态监听
	public static boolean callPending = false;

	Handler handler;
	Locations location;
	int areaId;// 城市行政编码
	//电话查找售票点
	AdapterData adapterData;
	SalesPointAdapter adapter;
	DataHelper dataHelper;
	/**
	 * Paired with fromKeys by index, so "name" fills p_name, "address" fills address_detail and
	 * "phone" fills bookphone; both arrays must keep the same length and order.
	 */
	int[] toViewIds = new int[] { R.id.p_name, R.id.address_detail,
			R.id.bookphone };
	String[] fromKeys = new String[] { "name", "address", "phone" };
	private static String phoneNumberKey = "PhoneNumber";
	/**
	 * Set to the incoming or outgoing label by the call-state listener and put before the text of
	 * the message-31 toast.
	 */
	String callPrefix;
	
	/**
	 * 电话状态事件监听器
	 */
	PhoneStateListener phoneStateListener = new PhoneStateListener() {
		// Ringing or off-hook records dialTime, and idle then starts the call-log check.
		public void onCallStateChanged(int state, String incomingNumber) {
			Log.e(logTag, "-->"+incomingNumber);
			
			switch (state) {
			case TelephonyManager.CALL_STATE_IDLE://无任何状态时
				Log.e("无任何状态时","CALL_STATE_IDLE");
				// dialTime is set only by the ringing and off-hook cases, so an idle report before
				// any call starts no timer.
				if(dialTime != null){
					//启动定时器，3秒后查询通话时间
					new Timer().schedule(new TimerTask() {
						
						@Override
						public void run() {
							// callPending is set only by the phone view's click and is cleared
							// here, so one tap leads to at most one call-log check.
							if(callPending){			
								callPending  = false;
								String number=PhoneStatReceiver.phoneNumber;
								if (number != null) {
									Log.e(logTag, "number->" + number);
									// The DATE DESC order puts the newest call to this number in
									// the first row.
									String sortOrder = android.provider.CallLog.Calls.DATE;
									Cursor cursor = getContentResolver()
											.query(
													android.provider.CallLog.Calls.CONTENT_URI,
													new String[] {
															// 通话时间
															android.provider.CallLog.Calls.DURATION,
															// 呼入还是呼出
															android.provider.CallLog.Calls.TYPE,
															// 通话日期
															android.provider.CallLog.Calls.DATE },
													// 查询条件
													android.provider.CallLog.Calls.NUMBER
															+ "=?",
													// 参数
													new String[] { number },
													// 排序（按时间）
													sortOrder + " DESC");

									startManagingCursor(cursor);

									int numbertype;
									long duration;
									int count = 0; // 次数
									long in = 0;
									long out = 0L;
									// Only the first, newest row is read, so count ends at 0 or 1.
									if (cursor.moveToFirst()) { // 最近一次通话记录

										numbertype = cursor
												.getInt(cursor
														.getColumnIndex(android.provider.CallLog.Calls.TYPE));
										// 通话时间
										// =================================
										duration = cursor
												.getLong(cursor
														.getColumnIndex(android.provider.CallLog.Calls.DURATION));

										// 通话时间
										SimpleDateFormat sdf = new SimpleDateFormat(
												"yyyy/MM/dd HH:mm:ss");
										String date = cursor
												.getString(cursor
														.getColumnIndex(android.provider.CallLog.Calls.DATE));
										Date date1 = new Date(Long
												.parseLong(date));
										String dateStr = sdf.format(date1);
										// DATE holds the call's start in milliseconds, so start
										// 10:00:00 plus duration 45 s gives an end of 10:00:45.
										long callEnd = date1.getTime() + duration * 1000;// 通话结束时间毫秒数
										// 获取手机系统时间
										long currentTime = parseTime(currentTime());
										//相差秒数
										long seconds = (currentTime-callEnd)/1000;			
										// 通话时长大于1秒，并且通话结束在60秒以内
										if (duration > 1 && seconds<60) {
											Log.e(logTag, duration + "---"
													+ dateStr);											
											// With a duration of 45, the toast text reads as the
											// number followed by "&t=45".
											String callResult=number+"&t="+duration;
											Log.e(logTag, "ok");
											Looper.prepare();
											// handler was built in onCreate on the main thread, so
											// the toast for message 31 is shown there and not on
											// the timer thread.
											Message msg = handler.obtainMessage();
											msg.what = 31;
											msg.obj = callResult;
											handler.sendMessage(msg);
										}
										// Only incoming and outgoing types are added to the
										// totals; any other call type adds nothing.
										switch (numbertype) {
										case android.provider.CallLog.Calls.INCOMING_TYPE: // 呼入 
											in =in+duration;
											break;
										case android.provider.CallLog.Calls.OUTGOING_TYPE: // 拨出 
											out=out+duration;
											break;
										}
										count++;
										cursor.moveToNext();
									}									
									Log.e(logTag, "共计 "+count+"次通话 . 总通话时长 "+(in+out)+"秒. 其中接听 "+in+" 秒, 拔打 "+out+" 秒.");
								}
							}
						}
					}, 3000);
				}
				break;
			case TelephonyManager.CALL_STATE_RINGING://电话进来时
				dialTime =  NearSalesView.currentTime();
				callPrefix = "接听电话：";
				Log.e("电话进来时","CALL_STATE_RINGING");
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK://拨打电话时			
				dialTime = currentTime();
				callPrefix = "拨打电话：";
				Log.e("拨打电话时","CALL_STATE_OFFHOOK");
				break;
			}
			super.onCallStateChanged(state, incomingNumber);
		}
	};
	
	/**
	 * 转换时间（xxxx-xx-xx xx:xx:xx）为Long类型毫秒数
	 * @return
	 */
	static  long parseTime(String curTime)
	{
		// The pattern must match the one used by currentTime, because the value parsed here comes
		// from it.
		Date d = null;
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		try {
			d = sdf.parse(curTime);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return d.getTime();
	}
	/**
	 * 拔打电话时，记录当时的系统时间
	 */
	String dialTime; //电话拨出时间
	/**
	 * 获取当前系统时间
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String currentTime(){
		// parseTime reads this same pattern, so the two must change together.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置日期格式
		String curDate = df.format(new Date());//当前日期
		Log.e("获取当前系统时间","currentTime->"+curDate);
		return curDate;
	}
	

	static String logTag = "ListenerPhoneState";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.salesview);

		// Built in onCreate without a Looper argument, so it handles messages on the main thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 36:
					location = (Locations) msg.obj;
					System.out.println("获取位置信息:" + location.getAddress());
					System.out.println("城市名称:" + location.getCityname());
					System.out.println("区名称:" + location.getArea());
					System.out.println("经纬度:" + location.getLnglat());
					 AreaDbHelper dbHelper=new AreaDbHelper(
					 NearSalesView.this);
					 dbHelper.open();
					 //根据行政区域返回行政编码
					 com.sqlcrypt.database.Cursor cursor=dbHelper.query(location.getCityname(),location.getArea());
					 cursor.moveToFirst();
					 // If several rows match, the last one read sets areaId; if none match, areaId
					 // keeps its earlier value, 0 at first.
					 while(!cursor.isAfterLast()){
							areaId=cursor.getInt(0);
							System.out.println("查询====area_id=="+areaId);
							cursor.moveToNext();
						}
					 cursor.close();
					 dbHelper.close();
					addressView.setText(location.getAddress());
					//电话查找售票点,定位成功之后查询数据库信息
					progressBar.setVisibility(View.GONE);
					locationImage.setVisibility(View.VISIBLE);
					//电话查找售票点
					 adapterData = new AdapterData();
					 adapter = new SalesPointAdapter(NearSalesView.this);
					 adapterData.setActivity(NearSalesView.this);
					 adapterData.setFrom(fromKeys);
					 adapterData.setTo(toViewIds);
					 adapterData.setResource(R.layout.salespoint_item);
					 adapterData.setClazz(SalesPointInfo.class);
					 // Loading always starts again at page 1 for each new location result.
					 adapterData.setCurrentPage(1);
					new AsyncLoader(NearSalesView.this, new LoadCallback(NearSalesView.this))
					.execute();
					//查询定位城市下所有售票点信息
					
					break;
				// Sent from the call-log check once a call is over.
				case 31:
					Toast.makeText(NearSalesView.this, callPrefix + msg.obj, Toast.LENGTH_LONG).show();
					break;
				}
				super.handleMessage(msg);
			}

		};
		containLayout = findViewById(R.id.containlayout);
		phoneView = findViewById(R.id.phonecall);
		locationLayout = findViewById(R.id.getLocation);
		addressView = findViewById(R.id.pointaddress);
		locationImage=findViewById(R.id.dingweiimage);
		progressBar=findViewById(R.id.pro_bar);
		//电话查找售票点点击事件
		phoneView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The number dialed is whatever text the phone view shows.
				String number=phoneView.getText().toString();
				NearSalesView.callPending=true;
				//拨打TextView里的电话
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
				NearSalesView.this.startActivity(intent);
			}
		});
		locationLayout.setOnClickListener(new LocateClickListener(this));
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener,
				PhoneStateListener.LISTEN_CALL_STATE);

		// Location is requested before the spinner is shown; the result comes back to the handler
		// as message 36.
		new LocationFinder().locate(this, handler);
		progressBar.setVisibility(View.VISIBLE);
		locationImage.setVisibility(View.GONE);
	}
}
