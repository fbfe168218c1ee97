/*
 * Hosts UserRenameFragment: newIntent packs the given user name into the extras under the key
 * "name", and onCreateFragment passes those same extras to the fragment as its arguments.
 */
package cn.com.en8848.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.com.en8848.ui.base.BaseActivity;

public class UserRenameActivity extends BaseActivity {
    public static Intent newIntent(Context context,String user_name){
        Intent intent = new Intent(context,UserRenameActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name",user_name);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected Fragment onCreateFragment() {
        Fragment fragment = new UserRenameFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
