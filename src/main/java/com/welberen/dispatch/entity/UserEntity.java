/*
 * Represents a user and also manages login state and change observers. fromJson fills the fields.
 * doLogin requires a non-empty id, writes the id, nickname and avatar to "user.pref", makes this
 * object the application's current user and notifies observers. doLogout blanks the token, role
 * and static session fields, clears the preferences, drops the current user, notifies, closes the
 * socket client and stops the foreground service. Observers live in one static list that all
 * instances share, and every access to it is synchronized on that list.
 */
package com.welberen.dispatch.entity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.welberen.commont.base.BaseEntity;
import com.welberen.commont.utils.LogUtils;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.observable.AppObservable;
import com.welberen.dispatch.ui.jpush.service.ForegroundService;
import com.welberen.dispatch.ui.socket.WebSocketClient;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 用户实体类
 */
public class UserEntity implements BaseEntity {
   public String id;
   public String nickname;
   public String avatar;
   public String mobile;
   public int status;

   public UserEntity() {
   }

   @Override
   public void fromJson(String jsonString) throws JSONException {
      if (TextUtils.isEmpty(jsonString)) {
         return;
      }
      JSONObject object = new JSONObject(jsonString);
      this.id = object.optString("id");
      this.nickname = object.optString("nickname");
      this.avatar = object.optString("avatar");
      this.mobile = object.optString("mobile");
      // status is 0 when missing or non-numeric.
      this.status = object.optInt("status");
   }

   /**
    * 是否登陆了
    */
   private boolean islogin() {
      // optString turns a missing "id" into "", so a user parsed from text without an id counts as
      // not logged in.
      return !TextUtils.isEmpty(this.id);
   }

   /**
    * 当前App使用的用户对象
    */
   public static UserEntity getCurUser() {
      // Delegates to the application object, so every caller sees the same shared current user.
      return AppApplication.getInstance().getCurUser();
   }

   /**
    * 用户已经登陆
    */
   public static boolean isLogin() {
      // Checks the id of whatever getCurUser returns, not of any particular instance.
      return UserEntity.getCurUser().islogin();
   }

   /**
    * 保存用户
    */
   public void doLogin() {
      // Without an id, nothing is stored or announced and only an error is logged.
      if (!islogin()) {
         LogUtils.e("User is not login!");
         return;
      }
      SharedPreferences.Editor editor = AppApplication.getPreferences("user.pref").edit();
      editor.putString("userId", id);
      editor.putString("nick", nickname);
      editor.putString("heading", avatar);
      // apply updates the in-memory preferences at once and writes them to disk in the background,
      // so this call does not block.
      editor.apply();

      // 保存当前用户
      AppApplication.getInstance().setCurUser(this);

      // 通知登录事件
      notifyChanged(this);
   }

   /**
    * 清除用户信息,实现退出登录
    */
   public static void doLogout() {
      SharedPreferences.Editor editor = AppApplication.getPreferences("user.pref").edit();
      // The stored token and role name and the static session fields are all reset before the
      // current user is dropped.
      AppApplication.set("access_token", "");
      AppApplication.set("role_name", "");
      AppApplication.room_id = 0;
      AppApplication.callerIcon = "";
      AppApplication.groupInfoEntity = null;
      AppApplication.callerName = "";
      AppApplication.group_name = "";
      AppApplication.role_name = "";
      // clear takes effect when apply runs, and removes every key in "user.pref", including the
      // userId, nick and heading that doLogin wrote.
      editor.clear();
      editor.apply();
      AppApplication.getInstance().setCurUser(null);
      // notifyChanged ignores null, so observers hear of the logout only if getCurUser returns an
      // object after setCurUser(null).
      notifyChanged(UserEntity.getCurUser());
      if (null != WebSocketClient.webSocketClient) {
         // The heartbeat is stopped before close. The static reference is then set to null, so a
         // second logout skips this block.
         WebSocketClient.webSocketClient.stopHeartbeat();//停止心跳检测
         WebSocketClient.webSocketClient.close();
         WebSocketClient.webSocketClient = null;
      }
      // stopService with an explicit Intent stops ForegroundService if it is running and does
      // nothing otherwise.
      Intent intent = new Intent(AppApplication.getInstance(), ForegroundService.class);
      AppApplication.getInstance().stopService(intent);
   }

   /*
   * 观察者管理
   * */
   private static final ArrayList<AppObservable.onUserChangeListener> mObservers = new ArrayList<>();

   /**
    * Null and duplicates are rejected with exceptions rather than ignored, so a listener can be in
    * the list at most once.
    */
   public static void registerObserver(AppObservable.onUserChangeListener observer) {
      if (observer == null) {
         throw new IllegalArgumentException("The observer is null.");
      }
      synchronized (mObservers) {
         if (mObservers.contains(observer)) {
            throw new IllegalStateException("Observer " + observer + " is already registered.");
         }
         mObservers.add(observer);
      }
   }

   /**
    * Removing an observer that was never added throws IllegalStateException, so each unregister
    * must pair with a successful register.
    */
   public static void unregisterObserver(AppObservable.onUserChangeListener observer) {
      if (observer == null) {
         throw new IllegalArgumentException("The observer is null.");
      }
      synchronized (mObservers) {
         int index = mObservers.indexOf(observer);
         if (index == -1) {
            throw new IllegalStateException("Observer " + observer + " was not registered.");
         }
         mObservers.remove(index);
      }
   }

   /**
    * Empties the list with no null or presence checks, so unlike unregisterObserver it never
    * throws.
    */
   public static void unregisterAll() {
      synchronized (mObservers) {
         mObservers.clear();
      }
   }

   // 通知所有的观察者用户改变了
   public static void notifyChanged(UserEntity user) {
      if (user == null) return;
      synchronized (mObservers) {
         // Walks from the last index down, so the newest registrations are told first. If a
         // listener unregisters itself during onChanged on the same thread, only that index goes,
         // and no remaining listener is skipped. The lock is reentrant, so that call does not
         // deadlock. The lock is held for all callbacks, so other threads' register calls wait
         // until every onChanged returns.
         for (int i = mObservers.size() - 1; i >= 0; i--) {
            if (mObservers.get(i) != null)
               mObservers.get(i).onChanged(user);
         }
      }
   }
}
