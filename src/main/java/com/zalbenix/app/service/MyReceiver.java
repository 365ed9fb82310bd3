/*
 * Handles broadcasts from the push service. It ignores registration, prints custom messages and
 * received notifications to standard output, and logs any other action. When a notification is
 * opened, it brings MainActivity to the front.
 */
package com.zalbenix.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.zalbenix.app.ui.activitys.MainActivity;

public class MyReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      Bundle bundle = intent.getExtras();
      Log.d("MyReceiver", "onReceive - " + intent.getAction());

      if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())){
         // 注册事件不做处理
      } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
         System.out.println("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.MESSAGE"));

      } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
         System.out.println("收到了通知");


      } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {

         Intent intents=new Intent(context,MainActivity.class);
         // NEW_TASK is required to start an activity from a receiver context; CLEAR_TOP reuses an
         // existing MainActivity by removing the activities above it.
         intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
         context.startActivity(intents);

      } else {
         Log.d("MyReceiver", "Unhandled intent - " + intent.getAction());
      }

   }


}
