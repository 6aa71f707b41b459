/*
 * A driver-complaint screen: initView takes an order, driver and car bundle from the intent, fills
 * the labels and rating bar, and builds a three-column picture grid backed by pathList. Tapping a
 * tile opens an image picker, and its result replaces the grid's list. Pressing OK with a
 * non-empty reason calls the shared presenter's savecomplainInfo with this activity. The IView
 * methods pair request builders (savecomplainInfo(), updatecomplainInfoIcon(),
 * savecomplainInfoPath()) with same-named callbacks taking an HttpInEnty reply. A successful save
 * reply stores the returned record, starts the picture upload when pictures were picked, and
 * finishes the screen.
 */
package com.example.administrator.yuexing20.activity.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.ComplainInCon
import com.example.administrator.yuexing20.activity.presenter.ComplainPre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.getActualPriceEnt
import com.example.administrator.yuexing20.fragment.myview.TouSuAdapter
import com.example.administrator.yuexing20.fragment.myview.TouSuItemListener
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.SharedPreferenceUtil
import com.imnjh.imagepicker.SImagePicker
import kotlinx.android.synthetic.main.activity_complain.*

import org.json.JSONObject

/**
 * 司机的投诉界面
 */
class ComplainActivity : BaseActivity<ComplainInCon.IView, ComplainPre>(), ComplainInCon.IView, TouSuItemListener {



    /**
     * Backs the grid; an empty string marks the add tile, which stays last while fewer than three
     * pictures are chosen.
     */
    private lateinit var pathList: MutableList<String>
    private lateinit var touSuAdapter: TouSuAdapter
    private var position = -1
    /**
     * Stays null until a save reply with code 200 arrives; updatecomplainInfoIcon() reads the new
     * complaint id from it.
     */
    private var complainReply: HttpInEnty<Data>? = null
    private lateinit var actualPriceEnt: getActualPriceEnt

    override fun updatecomplainInfoIcon(): JSONObject {
        val json = JSONObject()
        val complainInfoId: Int? = complainReply?.data?.complainInfoId
        // If complainReply or its id is null, org.json's put with a null value removes the key
        // instead of storing null.
        json.put("complainInfoId", complainInfoId)
        return json
    }

    // Only picked pictures: the "" add tile sent as a file breaks the upload off mid-body, and the
    // app's next request on that connection is read as its rest
    override fun savecomplainInfoPath(): MutableList<String> = pathList.filter { it.isNotEmpty() }.toMutableList()

    /**
     * One ComplainPre shared by every instance of this screen; createPresenter hands back this
     * same object.
     */
    companion object {
        var complainPre : ComplainPre = ComplainPre()
    }

    override fun updatecomplainInfoIcon(t: HttpInEnty<Data>) {

    }


    /**
     * Any tile, picture or add tile, opens the picker for up to three images, so each pick
     * replaces the whole set.
     */
    override fun onItemeClick(viewHolder: TouSuAdapter.ViewHodelr, position: Int) {
        this@ComplainActivity.position = position

        SImagePicker.from(this@ComplainActivity)
                .maxCount(3)
                .rowCount(6)
                .pickMode(1)
                .forResult(105)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            // The !! throws if the picker returns no Intent.
            pathList  = data?.getStringArrayListExtra("EXTRA_RESULT_SELECTION")!!
            // Example: two pictures picked gives [a, b, ""], keeping the add tile; three picked
            // gives [a, b, c] with no tile.
            if (pathList.size < 3){
                pathList.add(pathList.size,"")
            }
            // pathList is a new list here, so the adapter must be handed it before refreshing.
            touSuAdapter.setData(pathList)
            touSuAdapter.notifyDataSetChanged()
            data?.getBooleanExtra("EXTRA_RESULT_ORIGINAL", false)
        }
    }

    override fun savecomplainInfo(t: HttpInEnty<Data>) {
        // On a non-200 code the message is shown and the screen stays open, so the user can submit
        // again.
        if (t.code != 200){
            ToastUtils.showShortToast(this@ComplainActivity,t.msg)
            return
        }
        // complainReply must be set before the presenter call below, because
        // updatecomplainInfoIcon() reads complainInfoId from it.
        complainReply = t
        // The upload runs only when at least one real picture path remains after dropping the add
        // tile.
        if (savecomplainInfoPath().isNotEmpty()) complainPre.updatecomplainInfoIcon(this@ComplainActivity)
        ToastUtils.showShortToast(this@ComplainActivity,t.msg)
        // The screen finishes right after the upload call, without waiting for that call's reply.
        BaseApplication.insctence.finishActivity()
    }

    override fun savecomplainInfo(): JSONObject {
        val json = JSONObject()
        // The member id comes from the "id" preference; the request keys are spelled exactly as
        // written here.
        json.put("memeberId",SharedPreferenceUtil.readIntFromPreference(BaseApplication.context,"id"))
        // Unlike initView, which tolerates a null driverInfo, this !! throws when the order has no
        // driver info.
        json.put("driverId",actualPriceEnt.driverInfo!!.id)
        json.put("memeberOrderId",actualPriceEnt.memberOrder.id)
        json.put("complaintContent",tousu_liyou_id.text.toString())
        return json
    }

    override fun createPresenter(): ComplainPre = complainPre
    override fun initView(savedInstanceState: Bundle?) {
        complain_iv_arrow_left.setOnClickListener(this@ComplainActivity)
        complain_ok_btn.setOnClickListener(this@ComplainActivity)

        //传值的数据
        val getActualPriceIfonEnt: getActualPriceEnt = this@ComplainActivity.intent.extras.getParcelable("getActualPriceIfonEnt")

        //接受过来的值
        actualPriceEnt = getActualPriceIfonEnt
        complain_myBar.setIntegerMark(false)
        complain_myBar.setStarMark(actualPriceEnt.driverTop.grade)
        complain_myBar.setonClikeTag(false)
        // Example: driver name X and vehicle number Y give "X.Y"; with no vehicle number only "X"
        // is shown.
        tousu_nama_tv.text = "${actualPriceEnt.driverInfo?.driverName ?:""}${if (actualPriceEnt.carInfo?.vehicleNo == null) "" else ".${actualPriceEnt.carInfo?.vehicleNo}"}"
        // The car line shows only when both model and plate colour are known; otherwise it is
        // removed from the layout.
        if (actualPriceEnt.carInfo?.model != null && actualPriceEnt.carInfo?.plateColor != null) {
            tousu_che_tv.visibility = View.VISIBLE
            tousu_che_tv.text = "${actualPriceEnt.carInfo?.model ?:""}${if (actualPriceEnt.carInfo?.plateColor == null) "" else ".${actualPriceEnt.carInfo?.plateColor}"}"
        } else {
            tousu_che_tv.visibility = View.GONE
        }
        tousu_image.setLayoutManager(GridLayoutManager(this@ComplainActivity,3))


        // The grid starts with just the add tile.
        pathList = ArrayList<String>()
        pathList.add("")
        touSuAdapter = TouSuAdapter(this@ComplainActivity,pathList)
        tousu_image.adapter = touSuAdapter
        touSuAdapter.setOnItemtClickListener(this@ComplainActivity)



        tousu_shijian_tv.text = actualPriceEnt.memberOrder.orderTime
        tousu_qidian_id.text = actualPriceEnt.memberOrder.startAddress
        tousu_zhongdian_id.text = actualPriceEnt.memberOrder.endAddress
        tousu_pingfen_tv.text = "${actualPriceEnt.driverTop.grade}评分"

    }

    override fun initData() {

    }

    override fun getView(): Int =R.layout.activity_complain

    override fun onClick(v: View?) {
        if (v == complain_iv_arrow_left){
            BaseApplication.insctence.finishActivity()
        }else if (v == complain_ok_btn){
            // An empty reason stops the submission with a prompt, and nothing is sent.
            if (tousu_liyou_id.text.isNullOrEmpty()){
                ToastUtils.showShortToast(this@ComplainActivity,"请填写投诉信息")
                return
            }
            complainPre.savecomplainInfo(this@ComplainActivity)

        }
    }
}
