/*
 * Lets the user edit a conference name and returns it to the caller. initLogic reads the current
 * name from the "conf_name" extra and shows it as the field's hint. It also sets the back button's
 * label from "fromPage". The focus listener turns the hint into editable text on first focus and
 * records this in isClick. Save returns the trimmed typed text, or the name passed in if the field
 * was never focused, under "conf_name" with RESULT_OK. The back buttons finish without a result.
 */
package com.sellera.huawanclient.module.appointment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.sellera.huawanclient.module.common.BaseActivity;
import com.huawanvideo.cn.R;
import com.prj.sdk.util.StringUtil;

public class ChangeNameActivity extends BaseActivity {
    @BindView(R.id.toolbar_back)
    TextView toolBarBack;
    @BindView(R.id.toolbar_title)
    TextView toolBarTitle;
    @BindView(R.id.toolbar_save)
    TextView toolBarSave;
    @BindView(R.id.edit_name)
    EditText edit_name;
    @BindString(R.string.appointment_confname_null)
    String confName_null;

    private String confNameHint;

    /**
     * Set once the name field first gains focus and never cleared in this class; Save uses it to
     * choose between the field's text and the original name.
     */
    private Boolean isClick = false;

    @BindString(R.string.appointment)
    String appointment;
    @BindString(R.string.personal_list_edit)
    String edit;
    @BindString(R.string.personal_room_setting)
    String personalRoomSeeting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_theme);
        // Called after setContentView so the layout's views exist when initLogic touches them.
        initLogic();
    }

    @Override
    protected void initLogic() {
        super.initLogic();
        Intent intent = getIntent();
        confNameHint = intent.getStringExtra("conf_name");
        String fromPage = intent.getStringExtra("fromPage");
        getBackBar(fromPage);

        toolBarTitle.setText(R.string.appointment_change_theme);
        toolBarSave.setText(R.string.setting_change_save);
        edit_name.setHint(confNameHint);
        edit_name.setOnFocusChangeListener(OnFocusChangListener(confNameHint));
    }

    /**
     * Maps the caller code to a back-button label: "1" gives appointment, "2" edit, "3" personal
     * room setting; any other value leaves the label as the layout set it.
     */
    private void getBackBar(String fromPage) {
        if (fromPage.equals("1")) {
            toolBarBack.setText(appointment);
        } else if (fromPage.equals("2")) {
            toolBarBack.setText(edit);
        } else if (fromPage.equals("3")) {
            toolBarBack.setText(personalRoomSeeting);
        }
    }

    @OnClick({R.id.back,R.id.toolbar_back,R.id.toolbar_save})
    public void clickEvents(View view){
        switch (view.getId()){
            case R.id.toolbar_save:
                Intent intent=new Intent();
                // Example: passed "Team sync", the user focuses and types "Weekly", so "Weekly" is
                // returned; if the field is never focused, "Team sync" is returned.
                if(isClick){
                    if(!StringUtil.isEmpty(edit_name.getText().toString().trim())){
                        intent.putExtra("conf_name",edit_name.getText().toString().trim());
                    }else{
                        // A focused field left blank or all spaces blocks saving: the message
                        // shows and the activity stays open with no result set.
                        showInfo(407,confName_null);
                        return;
                    }
                }else{
                    intent.putExtra("conf_name",confNameHint);
                }
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.back:
            case R.id.toolbar_back:
                finish();
                break;
        }
    }

    /**
     * The first focus copies the name into the field as text; each focus clears the hint. Losing
     * focus only restores the hint, so typed text stays.
     */
    @Override
    public View.OnFocusChangeListener OnFocusChangListener(final String valueEdit) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    ((TextView) v).setHint(valueEdit);
                } else {
                    ((TextView) v).setHint("");
                    if (!isClick) {
                        ((TextView) v).setText(valueEdit);
                    }
                    isClick = true;
                }
            }
        };
    }

}
