/*
 * Runs a feedback screen with two tabs: a form that submits text with a chosen service type and up
 * to three picked images, and a list of the member's past feedback whose items open a full-screen
 * detail popup. Each server call has a pair of overrides: one with no arguments builds its JSON
 * body from fragment state, and one taking an HttpInEnty shows the reply and toasts its msg.
 * Submitting chains two calls: the save reply stores the new feedback id, and only then is the
 * icon upload started, with that id in its body. The lateinit views and adapters are set in
 * initMyView, so nothing that reads them may run before it.
 */
package com.example.administrator.yuexing20.fragment.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.base.BaseFragment
import com.example.administrator.yuexing20.fragment.contract.FanKuifragmentCon.IView
import com.example.administrator.yuexing20.fragment.httpEnty.FindFeedEnts
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.myview.FPXGfrgRLVAdapter
import com.example.administrator.yuexing20.fragment.myview.FanKuitemListener
import com.example.administrator.yuexing20.fragment.myview.FankuiItemClickListener
import com.example.administrator.yuexing20.fragment.myview.FankuiTuRLVAdapter
import com.example.administrator.yuexing20.fragment.presenter.FanKuifragmentPre
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.SImagePicker

import org.json.JSONException
import org.json.JSONObject

class FanKuiFragment : BaseFragment<IView, FanKuifragmentPre>(), FanKuitemListener, FankuiItemClickListener, RadioGroup.OnCheckedChangeListener, IView {
    override fun saveFeedbackIcon(t: HttpInEnty<FindFeedEnts>) {

    }

    /**
     * Gives the presenter the picked pictures only: the "" add tile sent as a file breaks the
     * upload off mid-body, and the app's next request on that connection is read as its rest.
     */
    override fun getsaveFeedIcons(): MutableList<String> {
        return pathList.filter { it.isNotEmpty() }.toMutableList()
    }

    override fun saveFeedbackIcon(): JSONObject {
        val json = JSONObject()
        json.put("feedbackId", feedbackId)
        return json
    }

    override fun findFeedback(t: HttpInEnty<FindFeedEnts>) {
        if (200 == t.code) {
            ToastUtils.showLongToast(context!!, t.msg)
            // The popup view is reused, so these text views keep the previous item's values until
            // this reply overwrites them; a missing feedback object sets null, which a TextView
            // shows as empty text.
            fanKuiPopupWindowView.findViewById<TextView>(R.id.xiangqing_shijian_tv).text = t.data?.feedback?.createDate
            fanKuiPopupWindowView.findViewById<TextView>(R.id.xiangqing_neirong_tv).text = t.data?.feedback?.content
            fanKuiPopupWindowView.findViewById<TextView>(R.id.xiangqing_cheneixing_tv).text = t.data?.feedback?.serviceType?.serviceName
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    override fun findFeedback(): JSONObject {
        val json = JSONObject()
        json.put("feedbackId", findFeedEnt?.id)
        return json
    }

    override fun findFeedbackList(t: HttpInEnty<FindFeedEnts>) {
        if (200 == t.code) {
            fPXGfrgRLVAdapter.setData(t.data?.feedbackList as MutableList<FindFeedEnts.FindFeedEnt>)
            fPXGfrgRLVAdapter.notifyDataSetChanged()
            ToastUtils.showLongToast(context!!, t.msg)
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    override fun findFeedbackList(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        return json
    }

    override fun saveFeedback(t: HttpInEnty<FindFeedEnts>) {
        if (200 == t.code) {
            // The id must be stored before the icon upload starts, because saveFeedbackIcon()
            // reads it into that request's body; until a save succeeds it stays -1.
            feedbackId = t.data?.feedback?.id
            if (getsaveFeedIcons().isNotEmpty()) FanKuifragmentPre.saveFeedbackIcon(this)
            ToastUtils.showLongToast(context!!, t.msg)
        } else {
            ToastUtils.showLongToast(context!!, t.msg)
        }
    }

    @Throws(JSONException::class)
    override fun saveFeedback(): JSONObject {
        val json = JSONObject()
        json.put("memberInfoId", SharedPreferenceUtil.readIntFromPreference(BaseApplication.context, "id"))
        // JSONObject.getInt throws when the label has no mapping, for example while fankuiFrag
        // still holds the placeholder prompt, so the request cannot be built without a real
        // service name.
        json.put("serviceTypeId", BaseApplication.findListJson!!.getInt(fankuiFrag))
        json.put("content", requireView().findViewById<EditText>(R.id.fankui_neirong_et).text.toString())
        return json
    }

    private lateinit var fanKuiPopupWindow: PopupWindow
    private lateinit var fanKuiPopupWindowView: View
    override fun onItemeClick(viewHolder: FPXGfrgRLVAdapter.ViewHodler, position: Int) {
        // The clicked entity is read from the tag the adapter put on this text view, and it is
        // stored before the request because findFeedback() takes its id from findFeedEnt.
        findFeedEnt = viewHolder.fankui_xiangqing_tv.tag as FindFeedEnts.FindFeedEnt
        FanKuifragmentPre.findFeedback(this)
        // The popup opens at once and is filled in later, when the reply reaches findFeedback(t).
        if (!fanKuiPopupWindow.isShowing) {
            fanKuiPopupWindow.showAtLocation(mActivity.window.decorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.fan_kui_f_rb1 -> {
                requireView().findViewById<LinearLayout>(R.id.tifanhui_ll).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.fan_kui_f_rlv).visibility = View.GONE
            }
            // The list is fetched again each time this tab is chosen, so it reflects feedback sent
            // from the form tab.
            R.id.fan_kui_f_rb2 -> {
                requireView().findViewById<RecyclerView>(R.id.fan_kui_f_rlv).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.tifanhui_ll).visibility = View.GONE
                FanKuifragmentPre.findFeedbackList(this)
            }
        }

    }

    private lateinit var fPXGfrgRLVAdapter: FPXGfrgRLVAdapter

    override fun onResume() {
        super.onResume()
        // A missing arguments bundle or a null string throws at the !! and lands in the catch, and
        // an empty string takes the else branch. In those cases the label shows the prompt,
        // otherwise it shows the service name passed in.
        fankuiFrag = try {
            if (arguments!!.getString("fankuifragment")!!.isNotEmpty()) {
                arguments!!.getString("fankuifragment")!!
            } else {
                "请选择服务类型"
            }
        } catch (e: Exception) {
            "请选择服务类型"
        }
        requireView().findViewById<TextView>(R.id.fan_kui_fuwu_tv).text = fankuiFrag

        // Each resume returns the screen to the form tab.
        requireView().findViewById<RadioGroup>(R.id.fan_kui_f_rg).check(R.id.fan_kui_f_rb1)

        // RadioGroup.check fires no listener when the id is already checked, so the visibility is
        // set here as well rather than left to onCheckedChanged.
        requireView().findViewById<LinearLayout>(R.id.tifanhui_ll).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.fan_kui_f_rlv).visibility = View.GONE

    }

    private lateinit var fankuiTuRLVAdapter: FankuiTuRLVAdapter
    private var fankuiFrag = "请选择服务类型"
    private var feedbackId: Int? = -1
    private var findFeedEnt: FindFeedEnts.FindFeedEnt? = null
    override fun onPause() {
        super.onPause()
    }

    companion object {
        var insctence = FanKuiFragment()

        /**
         * The presenter lives in the companion, so every FanKuiFragment shares one instance, and
         * createPresenter returns that object rather than building a new one.
         */
        var FanKuifragmentPre = FanKuifragmentPre()
    }

    override fun createPresenter(): FanKuifragmentPre? {
        return FanKuifragmentPre
    }

    override fun initMyView(view: View) {
        requireView().findViewById<TextView>(R.id.fan_kui_fuwu_tv).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.fankui_queren_btn).setOnClickListener(this)

        requireView().findViewById<RecyclerView>(R.id.fan_kui_f_rlv).layoutManager = LinearLayoutManager(context)
        fPXGfrgRLVAdapter = FPXGfrgRLVAdapter(ArrayList<FindFeedEnts.FindFeedEnt>(), context)
        requireView().findViewById<RecyclerView>(R.id.fan_kui_f_rlv).adapter = fPXGfrgRLVAdapter
        fPXGfrgRLVAdapter.setItemClickListenner(this)

        requireView().findViewById<RecyclerView>(R.id.image_list).layoutManager = GridLayoutManager(context, 3)
        pathList = ArrayList()
        // The grid starts with a single empty entry, so before any pick there is exactly one tile
        // to tap.
        pathList.add("")
        fankuiTuRLVAdapter = FankuiTuRLVAdapter(context, pathList)
        requireView().findViewById<RecyclerView>(R.id.image_list).adapter = fankuiTuRLVAdapter
        fankuiTuRLVAdapter.setOnItemtClickListener(this)


        requireView().findViewById<RadioGroup>(R.id.fan_kui_f_rg).setOnCheckedChangeListener(this)

        fanKuiPopupWindowView = View.inflate(context, R.layout.fankui_pop, null)
        fanKuiPopupWindowView.findViewById<ImageView>(R.id.fankui_pop_iv).setOnClickListener(this)
        // MATCH_PARENT on both sides makes the popup cover the screen; it closes only through the
        // popup's image view, handled in onClick.
        fanKuiPopupWindow = PopupWindow(fanKuiPopupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

    }

    private lateinit var pathList: MutableList<String>


    override fun initData() {

    }

    override fun initView(): Int {
        return R.layout.fragment_fan_kui
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && Activity.RESULT_OK == resultCode && 105 == requestCode) {
            // The picker's list replaces the old one outright, so a new pick does not add to
            // earlier images.
            pathList = data?.getStringArrayListExtra("EXTRA_RESULT_SELECTION")!!
            // keep a trailing empty entry while fewer than 3 images are picked
            if (pathList.size < 3) {
                // Worked example: picking two images gives [a, b, ""], while picking three gives
                // [a, b, c] and no add tile, which matches the picker's maxCount(3).
                pathList.add(pathList.size, "")
            }
            // The adapter still holds the list it was built with, so it must be handed the new one
            // before the refresh.
            fankuiTuRLVAdapter.setData(pathList)
            fankuiTuRLVAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View?) {
        // Each branch compares the clicked view by equality with a view looked up by id; the
        // popup's close icon is checked first because it lives outside the fragment's own view.
        when (v) {
            fanKuiPopupWindowView.findViewById<ImageView>(R.id.fankui_pop_iv) -> {
                fanKuiPopupWindow.dismiss()
            }
            requireView().findViewById<TextView>(R.id.fan_kui_fuwu_tv) -> {
                // The service-type chooser opens in the shezhi_fragment container as the shared
                // OrderForGoodsFragment instance, with its arguments replaced by a fresh bundle on
                // every click.
                val fragment = OrderForGoodsFragment.insctence
                val bundle = Bundle()
                bundle.putInt("orderForGoodsFragmentTag", 3)
                fragment.arguments = bundle
                uploadFragmentView(R.id.shezhi_fragment, fragment, false)
            }
            requireView().findViewById<Button>(R.id.fankui_queren_btn) -> {
                // Only null or zero-length text is refused here; text made only of spaces is still
                // sent.
                if (requireView().findViewById<EditText>(R.id.fankui_neirong_et).text.isNullOrEmpty()) {
                    ToastUtils.showShortToast(context!!, "您还未填写反馈内容")
                } else {
                    try {
                        // Exceptions from building or sending the request, such as an unknown
                        // service type, are caught here: nothing is sent, and the toast asks for
                        // a service type.
                        FanKuifragmentPre.saveFeedback(this)
                    } catch (e: Exception) {
                        ToastUtils.showShortToast(context!!, "未能提交反馈，请选择服务类型")
                    }
                }
            }
        }
    }

    /**
     * The position is ignored, so tapping a picked image also reopens the picker, and its result
     * replaces the whole list.
     */
    override fun onItemeClick(viewHolder: FankuiTuRLVAdapter.ViewHodler, position: Int) {
        // The picker is started from this fragment, so the result reaches the grid that was
        // tapped.
        SImagePicker
                .from(this)
                .maxCount(3)
                .rowCount(6)
                .pickMode(1)
                .forResult(105)
    }
}
