/*
 * Defines the contract for reading attendance settings as a ClockEntity and for changing two of
 * them, a tip status and automatic clocking. Each setter carries one String to the Model, and the
 * View receives a String result. The View has no error callback.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.ClockEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface ClockInSetContract {

    interface Model extends BaseModel{

        /*
        * 获取考勤设置
        * */
        void getClockSetting(OnRequestChangeListener<ClockEntity> onRequestChangeListener);


        void setClockTip(String status,OnRequestChangeListener<String> onRequestChangeListener);

        void setClockAuto(String autoClock,OnRequestChangeListener<String> onRequestChangeListener);
    }

    interface View extends BaseView{

        void getClockSetting(ClockEntity clockEntity);


        void setClockTip(String result);
        void setClockAuto(String result);
    }

    interface Presenter extends BasePresenter{

        void getClockSetting();

        void setClockTip(String status);

        void setClockAuto(String status);

    }

}
