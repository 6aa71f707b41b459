/*
 * Lets the member change nickname and head picture. initMyView fills the nickname field and head
 * image from the stored "UserName" and "Head", and the OK button hands this fragment to the
 * presenter for the nickname and, only when a picture was picked, for the head as well. The
 * no-argument updateMemberInfo and updateDriverInfoHead build the JSON bodies, getFile gives the
 * picked picture, and the overloads taking HttpInEnty handle the replies. headPath is the state
 * these share: onActivityResult sets it, getFile reads it, and a 200 head reply clears it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.CUTfragmentCon
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.presenter.CUTragmentPre
import com.example.administrator.yuexing20.utils.uiutils.GlideUtils
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.SImagePicker
import org.json.JSONObject
import java.io.File

/**
 * 编辑资料 (PCFChildeFragment tag 6): the nickname is saved through /updateMemberInfo, a head
 * picture picked with SImagePicker through /updateUserHead. On 200 the stored "UserName" and
 * "Head" are updated, so the personal page shows them.
 */
class ChangeUserTileFragment : BaseFragment<CUTfragmentCon.IView, CUTragmentPre>(), CUTfragmentCon.IView {
    /**
     * One instance serves two roles: createPresenter returns it, and onClick calls it directly, so
     * both paths act on the same presenter.
     */
    private val cuTragmentPre = CUTragmentPre()
    /**
     * Local path of the picked picture; empty means no new head, and onClick then skips the head
     * upload.
     */
    private var headPath: String = ""

    companion object {
        /**
         * Held in a var on the companion so a new fragment can replace it; because an instance can
         * be shown again, initMyView clears headPath each time the view is built.
         */
        var insctence = ChangeUserTileFragment()
    }

    override fun initView(): Int {
        return R.layout.fragment_change_user_tile
    }

    override fun createPresenter(): CUTragmentPre? {
        return cuTragmentPre
    }

    /**
     * Starts each new view with no picked picture, so a reused instance cannot upload a picture
     * picked on an earlier visit.
     */
    override fun initMyView(view: View) {
        headPath = ""
        view.findViewById<ImageView>(R.id.change_user_head_iv).setOnClickListener(this)
        view.findViewById<Button>(R.id.change_user_ok_btn).setOnClickListener(this)
        view.findViewById<EditText>(R.id.change_user_nickname_et).setText(SharedPreferenceUtil.readFromPreference(BaseApplication.context, "UserName"))
        // The stored "Head" is loaded into the 150 by 150 head view, with R.mipmap.head passed as
        // the fallback image.
        GlideUtils.uplodeImage1(context!!, SharedPreferenceUtil.readFromPreference(BaseApplication.context, "Head"), view.findViewById(R.id.change_user_head_iv), 150, 150, R.mipmap.head)
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // v is compared with the views found in the fragment's root; once the view is gone, view
        // is null, both conditions are null, and no branch runs.
        when (v) {
            view?.findViewById<ImageView>(R.id.change_user_head_iv) -> {
                // Opens the picker for a single picture; the result comes back through
                // onActivityResult under request code 105, which must match the check there.
                SImagePicker
                        .from(this)
                        .maxCount(1)
                        .rowCount(6)
                        .pickMode(1)
                        .forResult(105)
            }
            view?.findViewById<Button>(R.id.change_user_ok_btn) -> {
                // nickname() trims, so a field holding only spaces counts as empty: a toast
                // appears and no nickname request is sent. The head check below still runs, so a
                // picked picture is uploaded even when the nickname is refused.
                if (nickname().isEmpty()) {
                    ToastUtils.showLongToast(context!!, "请输入昵称")
                } else {
                    cuTragmentPre.updateMemberInfo(this)
                }
                // The head is sent only when a new picture was picked
                if (headPath.isNotEmpty()) {
                    cuTragmentPre.updateDriverInfoHead(this)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both a confirmed result and the picker's request code 105 are needed; a cancelled pick
        // leaves headPath and the image unchanged.
        if (Activity.RESULT_OK == resultCode && 105 == requestCode) {
            val pathList = data?.getStringArrayListExtra("EXTRA_RESULT_SELECTION")
            // A missing or empty selection list changes nothing. With maxCount(1) only the first
            // path is used.
            if (pathList != null && pathList.isNotEmpty()) {
                headPath = pathList[0]
                // The local file is shown at once, before it is uploaded.
                GlideUtils.uplodeLocalImage1(context!!, File(headPath), requireView().findViewById(R.id.change_user_head_iv), 150, 150)
            }
        }
    }

    /**
     * Reads the field on every call, so the name stored after a 200 reply is the text at reply
     * time, not at send time.
     */
    private fun nickname(): String = requireView().findViewById<EditText>(R.id.change_user_nickname_et).text.toString().trim()

    override fun updateMemberInfo(): JSONObject {
        val json = JSONObject()
        // The member is identified by the integer "id" stored in preferences; the head body below
        // uses the same key.
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        json.put("nickname", nickname())
        return json
    }

    /**
     * The server's msg is shown whatever the code; the stored name is updated only on 200.
     */
    override fun updateMemberInfo(t: HttpInEnty<Data>) {
        ToastUtils.showLongToast(context!!, t.msg)
        if (t.code == 200) {
            SharedPreferenceUtil.write2preference(BaseApplication.context, "UserName", nickname())
        }
    }

    override fun updateDriverInfoHead(): JSONObject {
        val json = JSONObject()
        // Only the member id goes into the JSON; the picture itself is supplied by getFile.
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        return json
    }

    override fun updateDriverInfoHead(t: HttpInEnty<Data>) {
        ToastUtils.showLongToast(context!!, t.msg)
        if (t.code == 200) {
            // Clearing headPath after success means a second OK press sends only the nickname and
            // not the same picture again.
            headPath = ""
            // A reply without a new head address keeps the stored one
            SharedPreferenceUtil.write2preference(BaseApplication.context, "Head", t.data?.head)
        }
    }

    /**
     * onClick calls updateDriverInfoHead only when headPath holds a picked path, so the file
     * returned here is that picture.
     */
    override fun getFile(): File {
        return File(headPath)
    }
}
