/*
 * Signs in a teacher. If SchoolTeacher already holds a login, the form is skipped. Otherwise both
 * fields are checked and sent through UserAction.Login, and on success the returned UserInfo is
 * stored before MainActivity opens. goToMain finishes this activity, so Back from the home screen
 * does not return to the form.
 */
package com.lorvenix.earlyeducation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvenix.earlyeducation.R;
import com.lorvenix.earlyeducation.Task.ObjectCallBack;
import com.lorvenix.earlyeducation.action.impl.UserAction;
import com.lorvenix.earlyeducation.activity.other.BaseActivity;
import com.lorvenix.earlyeducation.app.SchoolTeacher;
import com.lorvenix.earlyeducation.bean.UserInfo;
import com.lorvenix.earlyeducation.units.DialogUtils;

/**
 * 登录：a kept login goes straight to the home screen.
 */
public class LoginActivity extends BaseActivity {

    private EditText userNumber;
    private EditText userPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView, so a kept login never inflates the form and the
        // field references stay null on that path.
        if (SchoolTeacher.getInstance().isLogin()) {
            goToMain();
            return;
        }
        setContentView(R.layout.activity_login);
        userNumber = (EditText) findViewById(R.id.user_number);
        userPwd = (EditText) findViewById(R.id.user_pwd);
        findViewById(R.id.login_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // Only the account is trimmed. The password is sent exactly as typed, spaces included.
        String number = userNumber.getText().toString().trim();
        String pwd = userPwd.getText().toString();
        if (number.isEmpty()) {
            SchoolTeacher.getInstance().showToast("请输入账号");
            return;
        }
        if (pwd.isEmpty()) {
            SchoolTeacher.getInstance().showToast("请输入密码");
            return;
        }
        // The dialog is closed at the start of onResponse, before the result is checked.
        DialogUtils.dialogShow(this);
        new UserAction().Login(this, number, pwd, "", new ObjectCallBack<UserInfo>(UserInfo.class) {
            @Override
            public void onResponse(UserInfo result, int id) {
                DialogUtils.dialogDismiss();
                if (result.IsSuccess()) {
                    // The login is stored before goToMain because MainActivity reads
                    // getLoginInfo() in its onCreate to set its title.
                    SchoolTeacher.getInstance().setLoginInfo(result);
                    goToMain();
                } else {
                    SchoolTeacher.getInstance().showToast(result.getTips());
                }
            }
        });
    }

    private void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
