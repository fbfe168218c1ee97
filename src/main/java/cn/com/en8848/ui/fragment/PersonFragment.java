/*
 * Drives the user's profile screen: the avatar, the nickname and a set of entries that each open
 * another screen, a dialog or a URL. Click handlers are attached from outside the class and land
 * on its public methods. Several of them check UserInfoUtil login state and send a signed-out user
 * to LoginActivity. Changing the avatar is a chain of startActivityForResult requests (1 for
 * camera, 2 for gallery, 3 for crop), routed through onActivityResult and ending with the cropped
 * bitmap saved and shown. The name and avatar are refreshed in loadData, on each onResume and
 * whenever a login-success broadcast arrives while the view exists.
 */
package cn.com.en8848.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.en8848.R;
import cn.com.en8848.dialog.hg.H5Url;
import cn.com.en8848.global.App;
import cn.com.en8848.model.UserInfo;
import cn.com.en8848.sign.MyMatchHistoryActivity;
import cn.com.en8848.ui.activity.AboutActivity;
import cn.com.en8848.ui.activity.AddGroupActivity;
import cn.com.en8848.ui.activity.DownAppActivity;
import cn.com.en8848.ui.activity.LoginActivity;
import cn.com.en8848.ui.activity.RewardActivity;
import cn.com.en8848.ui.activity.SeettingActivity;
import cn.com.en8848.ui.activity.UserInfoActivity;
import cn.com.en8848.ui.activity.WebviewActivity;
import cn.com.en8848.utils.CommonUtil;
import cn.com.en8848.utils.FileUtil;
import cn.com.en8848.utils.SDCardUtil;
import cn.com.en8848.utils.UserInfoUtil;

import com.necer.ndialog.NDialog;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;

public class PersonFragment extends BaseFragment {

    /**
     * Package-private so the view injector in the same package can assign them. They are null
     * before injection and after reset.
     */
    FrameLayout headLayout;
    CircleImageView userHead;
    TextView nameView;
    TextView infoView;
    TextView feedBackView;
    TextView settingView;
    TextView loginView;
    TextView aboutView;
    TextView addQqView;
    TextView appView;
    TextView rewardView;
    TextView signHistoryView;

    /**
     * The avatar-source picker, built once in initPopupWindow. popupLayout is the part animated
     * when the popup is shown, and every dismiss path clears that animation.
     */
    private PopupWindow popupWindow;
    private View popupView;
    private LinearLayout popupLayout;
    private RelativeLayout popupParent;
    private String pendingNick;
    /**
     * Kept so onDestroyView unregisters the same instance that loadData registered. It stays null
     * if loadData never ran, which the null check in onDestroyView relies on.
     */
    private LoginSuccessReceiver loginReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.frgment_person;
    }

    @Override
    protected void readArguments() {

    }

    @Override
    protected void initViews() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }
        initPopupWindow();
    }

    @Override
    protected void initListeners() {
    }

    /**
     * When the user is signed in, a null or empty nick only adds a prompt toast, and the nickname
     * dialog opens either way. When signed out, the user goes to login instead.
     */
    public void onNameClick() {
        if (UserInfoUtil.isLogin()) {
            String nick = UserInfoUtil.getUserInfo().nick;
            if (nick == null || nick.isEmpty()) {
                showToast("修改用户昵称");
            }
            showNickDialog();
        } else {
            openLogin();
        }
    }

    @Override
    protected void loadData() {
        refreshUserInfo();
        loginReceiver = new LoginSuccessReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.cn.en8848.login_success");
        // Registered on the host activity, so it must be unregistered from that same activity,
        // which onDestroyView does.
        getActivity().registerReceiver(loginReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
    }

    /**
     * refreshUserInfo writes to nameView and userHead, so this receiver must not fire after the
     * views are gone. Unregistering it in onDestroyView ensures that.
     */
    private class LoginSuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            refreshUserInfo();
        }
    }

    /**
     * When signed in, loads the avatar from external storage and shows the nick. When signed out,
     * only the name gets the placeholder text, and the avatar is left as it was.
     */
    private void refreshUserInfo() {
        if (UserInfoUtil.isLogin()) {
            UserInfo userInfo = UserInfoUtil.getUserInfo();
            loadHeadImage();
            String nick = userInfo.nick;
            setNameText(userInfo.uid, nick);
        } else {
            nameView.setText("点击设置你的昵称");
        }
    }

    /**
     * A null or empty nick leaves the previous text in place. For example, signing in with no
     * nickname keeps the placeholder from the signed-out state.
     */
    private void setNameText(String uid, String nick) {
        if (TextUtils.isEmpty(nick)) {
            return;
        }
        nameView.setText(nick);
    }

    private void showNickDialog() {
        NDialog nDialog = new NDialog(getActivity());
        nDialog.d("请设置您的昵称").a("昵称").c(Color.parseColor("#c1c1c1")).e("").f(Color.parseColor("#333333")).g(14).d(InputType.TYPE_CLASS_TEXT)
                .b(CommonUtil.getColor(R.color.global_bg)).b("确定").c("取消").e(Color.parseColor("#c1c1c1")).a(new NDialog.OnInputListener() {
            @Override
            public void a(String s, int index) {
                // Index 0 only shows a toast. Index 1 saves the text unless it is empty. Any other
                // index does nothing.
                switch (index) {
                    case 0:
                        showToast("未设置昵称");
                        break;
                    case 1:
                        if (s.isEmpty()) {
                            showToast("昵称不能为空");
                        } else {
                            pendingNick = s;
                            updateNick(s);
                        }
                        break;
                }
            }
        }).a(200).show();
    }

    /**
     * With no stored user, this only shows a toast. Otherwise the nick is persisted first and then
     * shown in nameView.
     */
    private void updateNick(String nick) {
        if (UserInfoUtil.getUserInfo() == null) {
            showToast("获取用户信息失败，重新登录试一下");
        } else {
            saveNick(nick);
            nameView.setText(nick);
        }
    }

    /**
     * Mutates the stored UserInfo object and writes it back through UserInfoUtil.saveUserInfo. A
     * null user is silently skipped.
     */
    private void saveNick(String nick) {
        UserInfo userInfo = UserInfoUtil.getUserInfo();
        if (userInfo != null) {
            userInfo.nick = nick;
            UserInfoUtil.saveUserInfo(userInfo);
        }
    }

    public void openAddGroup() {
        startActivity(new Intent(getActivity(), AddGroupActivity.class));
    }

    /**
     * The check uses UserInfoUtil.needLogin rather than isLogin. The login intent here carries no
     * from_where extra, unlike openLogin.
     */
    public void openMathHistory() {
        if (UserInfoUtil.needLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        } else {
            startActivity(new Intent(getActivity(), MyMatchHistoryActivity.class));
        }
    }

    public void openNotice() {
        Intent intent = new Intent(getActivity(), WebviewActivity.class);
        intent.putExtra("webview_url", "https://static.example/html/notice.html");
        startActivity(intent);
    }

    public void openOtherApp() {
        startActivity(new Intent(getActivity(), DownAppActivity.class));
    }

    /**
     * Starts the slide-in animation on the inner layout, then shows the popup at the bottom of the
     * window that holds userHead. popupWindow must already exist, which initViews arranges.
     */
    public void changeHead() {
        popupLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));
        popupWindow.showAtLocation(userHead, Gravity.BOTTOM, 0, 0);
    }

    public void onGradeClick() {
        if (!UserInfoUtil.isLogin()) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("from_where", "login_from_app");
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        }
    }

    /**
     * Starts the activity through the fragment's context rather than through the fragment, tagging
     * the request with the from_where extra.
     */
    private void openLogin() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("from_where", "login_from_app");
        getContext().startActivity(intent);
    }

    public void openUserInfo() {
        if (UserInfoUtil.isLogin()) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else {
            openLogin();
        }
    }

    public void openReward() {
        startActivity(new Intent(getActivity(), RewardActivity.class));
    }

    public void openFeedBack() {
        CommonUtil.openFeedback(getActivity());
    }

    public void openSettings() {
        startActivity(new Intent(getActivity(), SeettingActivity.class));
    }

    /**
     * A signed-out user gets only a toast, posted through CommonUtil.runOnUiThread.
     */
    public void exitLogin() {
        if (UserInfoUtil.isLogin()) {
            showLogoutDialog();
        } else {
            CommonUtil.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("你已经退出了登录");
                }
            });
        }
    }

    private void showLogoutDialog() {
        // A second tap that CommonUtil.isFastClick judges too quick is ignored, and no dialog is
        // shown.
        if (!CommonUtil.isFastClick()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("确定要退出吗？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Order matters. logout runs first so that refreshUserInfo sees the signed-out
                    // state and shows the placeholder name. The avatar is then reset by hand,
                    // because refreshUserInfo leaves it untouched when signed out.
                    UserInfoUtil.logout();
                    refreshUserInfo();
                    userHead.setImageDrawable(null);
                    userHead.setImageDrawable(getActivity().getResources().getDrawable(
                            R.drawable.card_default_1));
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });
            builder.create().show();
        }
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(getActivity());
        popupView = getActivity().getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        popupLayout = (LinearLayout) popupView.findViewById(R.id.ll_popup);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable gives the window a background. Together with focusable and
        // outside-touchable, this lets outside taps and the back key dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popupView);
        popupParent = (RelativeLayout) popupView.findViewById(R.id.parent);
        Button camera = (Button) popupView
                .findViewById(R.id.item_popupwindows_camera);
        Button photo = (Button) popupView.findViewById(R.id.item_popupwindows_Photo);
        Button cancelButton = (Button) popupView
                .findViewById(R.id.item_popupwindows_cancel);
        // Every handler dismisses the popup and clears popupLayout's animation. The camera and
        // photo buttons also start their picker in between.
        popupParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                takePhoto();
                popupLayout.clearAnimation();
            }
        });
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                pickFromGallery();
                popupLayout.clearAnimation();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
                popupLayout.clearAnimation();
            }
        });
    }

    /**
     * Uses request code 2. If no activity handles ACTION_PICK, startActivityForResult throws, and
     * the catch turns that into a toast.
     */
    private void pickFromGallery() {
        try {
            Intent openAlbumIntent = new Intent(Intent.ACTION_PICK, null);
            openAlbumIntent
                    .setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            "image/*");
            startActivityForResult(openAlbumIntent, 2);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("手机上未安装图库");
        }
    }

    /**
     * Uses request code 1. The camera writes the full image to the fixed DCIM file instead of
     * returning it, and handleActivityResult reads the same path back. On API 24 and later, the
     * file is exposed through the FileProvider authority, which must match a provider declared for
     * the app. Below API 24, a plain file Uri is used.
     */
    private void takePhoto() {
        if (!SDCardUtil.hasSdCard()) {
            showToast("内存卡不存在");
            return;
        }
        Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
        File file = null;
        try {
            file = getPhotoFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= 24) {
            fileUri = FileProvider.getUriForFile(getActivity()
                    , "cn.com.en8848.fileprovider", file);
        } else {
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            fileUri = Uri.fromFile(file);
        }
        camera.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(camera, 1);
    }

    /**
     * Always returns the same file, so each capture overwrites the previous one. It declares
     * IOException, but the body does no I/O.
     */
    @NonNull
    private File getPhotoFile() throws IOException {
        File path = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        return new File(path, "image.jpg");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored entirely, so no step of the avatar chain acts
        // without RESULT_OK.
        if (resultCode == getActivity().RESULT_OK) {
            handleActivityResult(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispatches by request code. Code 1 crops the camera file, code 2 checks the picked image and
     * then crops it, and code 3 saves and shows the cropped bitmap. Other codes do nothing.
     */
    private void handleActivityResult(int requestCode, Intent data) {
        if (requestCode == 1) {// 照相机程序返回的,再次调用图片剪辑程序去修剪图片
            if (SDCardUtil.hasSdCard()) {
                File file = null;
                try {
                    file = getPhotoFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                cropImage(Uri.fromFile(file));
            } else {
                showToast("未找到存储卡，无法存储照片！");
            }
        } else if (requestCode == 2) {
            // The Uri is resolved to a filesystem path only to check its type. A content Uri is
            // looked up in the DATA column and a file Uri uses its path. Any other scheme leaves
            // the path empty, so the type check below fails.
            String imagePath = "";
            try {
                if (data == null) {
                    showToast("选择图片文件出错");
                } else {
                    Uri originalUri = getImageUri(data);
                    if (ContentResolver.SCHEME_CONTENT.equals(originalUri
                            .getScheme())) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        ContentResolver resolver = App.appContext
                                .getContentResolver();
                        Cursor cursor = resolver.query(originalUri, proj, null,
                                null, null);
                        try {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            imagePath = cursor.getString(column_index);
                        } finally {
                            cursor.close();
                        }
                    } else if (ContentResolver.SCHEME_FILE.equals(originalUri
                            .getScheme())) {
                        imagePath = originalUri.getPath();
                    }

                    // inJustDecodeBounds reads only the header, so no pixel memory is allocated.
                    // An undecodable or empty path leaves outMimeType null and leads to the
                    // invalid-image toast, while a type such as image/jpeg passes.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    String type = options.outMimeType;
                    if (type == null || (!type.contains("Image") && !type.contains("image"))) {
                        showToast("无效的图片文件");
                    } else {
                        cropImage(originalUri);
                    }
                }


            } catch (Exception e) {
                showToast("获取图片路径失败");
            }
        } else if (requestCode == 3) {
            if (data != null) {
                getActivity().setResult(Activity.RESULT_OK, data);
            }
            // The crop request asked for return-data, so the cropped bitmap comes back inline
            // under the data extra. It is saved with FileUtil under the base name mryy_user_head,
            // the same file name that loadHeadImage looks for, and then shown.
            Bundle bundle = data != null ? data.getExtras() : null;
            if (bundle != null) {
                Bitmap photo = bundle.getParcelable("data");
                FileUtil.saveBitmap(photo, "mryy_user_head");
                userHead.setImageBitmap(photo);
            }
        }
    }

    public Uri getImageUri(Intent data) {
        Uri uri_new = null;
        Uri uri_ex = data.getData();
        String type = data.getType();
        if (uri_ex.getScheme().equals("file")
                && (type != null && type.contains("image/"))) {
            String path = uri_ex.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getActivity()
                        .getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=").append("?")
                        .append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID);
                    index = cur.getInt(index);
                }
                if (index == 0) {
                    uri_new = uri_ex;
                } else {
                    uri_new = Uri.parse("content://media/external/images/media/"
                            + index);
                    if (uri_new == null) {
                        uri_new = uri_ex;
                    }
                }
                if (cur != null) {
                    cur.close();
                }
                return uri_new;
            }
        }
        uri_new = uri_ex;
        return uri_new;
    }

    /**
     * Sends request code 3 to the system crop action with a square 1:1 aspect and 340 by 340
     * output. The bitmap comes back inline in the result extras, and read and write grants are set
     * on the Uri.
     */
    private void cropImage(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 340);
        intent.putExtra("outputY", 340);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3);
    }

    /**
     * Looks for the saved avatar at Photo_USER/mryy_user_head.jpg on external storage and shows
     * the default card drawable when that file is absent. The bitmap is decoded at full size, with
     * no sampling.
     */
    private void loadHeadImage() {
        String imagePath = Environment.getExternalStorageDirectory() + "/Photo_USER/mryy_user_head.jpg";
        File file = new File(imagePath);
        if (file.exists()) {
            Log.e("imagePath1", "" + imagePath);
            Bitmap bm = BitmapFactory.decodeFile(imagePath);
            userHead.setImageBitmap(bm);
        } else {
            userHead.setImageDrawable(getActivity().getResources().getDrawable(
                    R.drawable.card_default_1));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
        MobclickAgent.onPageStart("PersonFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PersonFragment");
    }

    public void openAbout() {
        startActivity(new Intent(getActivity(), AboutActivity.class));
    }

    /**
     * Opens the privacy URL supplied by H5Url through CommonUtil.openUrl, with no login check.
     */
    public void openPricy() {
        CommonUtil.openUrl(getActivity(), H5Url.Companion.getPrivacyUrl());
    }
}
