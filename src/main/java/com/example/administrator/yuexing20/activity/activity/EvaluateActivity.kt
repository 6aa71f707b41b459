/*
 * Lets the user rate the driver of an order, using a star bar, a list of reasons loaded from the
 * server and a free-text box. initView reads the order id, asks the presenter for the reason list
 * and sets up the list with a 5-star default. The presenter gets request bodies from the
 * no-argument findEvaluationContentList and saveEvaluateInfo and passes replies back through the
 * overloads that take HttpInEnty. Pressing OK requires a chosen reason, shows a progress dialog
 * and submits; a 200 reply closes this screen and opens MainActivity. Between these calls, the
 * chosen reason, star mark and text are kept in fields.
 */
package com.example.administrator.yuexing20.activity.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.example.administrator.yuexing20.MainActivity
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.EvaluateCon
import com.example.administrator.yuexing20.activity.presenter.EvaluatePre
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.example.administrator.yuexing20.fragment.httpEnty.Data
import com.example.administrator.yuexing20.fragment.httpEnty.HttpInEnty
import com.example.administrator.yuexing20.fragment.httpEnty.PingJiaEnt
import com.example.administrator.yuexing20.fragment.myview.MyBar
import com.example.administrator.yuexing20.fragment.myview.PingjiaRlVAdapter
import com.example.administrator.yuexing20.fragment.myview.RLVItemClockListener
import com.example.administrator.yuexing20.utils.uiutils.InitLoginingDlg
import com.example.administrator.yuexing20.utils.uiutils.ToastUtils
import com.example.administrator.yuexing20.utils.universalutils.Config
import org.json.JSONObject

/**
    EvaluateActivity
    func:评价司机
 */
class EvaluateActivity :BaseActivity<EvaluateCon.IView,EvaluatePre>(), EvaluateCon.IView,MyBar.OnStarChangeListener,RLVItemClockListener {
    companion object {
        /**
         * A single presenter held in the companion, so every EvaluateActivity instance shares this
         * object, which createPresenter also returns.
         */
        var evaluatePre =EvaluatePre()
    }

    private var findEvaluationContentList:JSONObject?=null
    private var saveEvaluateInfo:JSONObject?=null
    private lateinit var pingjiaRlVAdapter: PingjiaRlVAdapter
    private var slcletItemData:PingJiaEnt?=null
    /**
     * Read from the "memberOrderId" extra in initView; it is -1 only until then.
     */
    private var memberOrderId:Int = -1
    /**
     * Star rating sent as evaluateStar; initView sets it to 5 and onStarChange updates it.
     */
    private var mark:Float = -1f
    private var neirongString = ""//评价内容

    /**
     * Builds the submit body from the fields. slcletItemData is non-null here because onClick
     * returns before submitting when no reason is chosen.
     */
    override fun saveEvaluateInfo(): JSONObject{
        saveEvaluateInfo = JSONObject()
        saveEvaluateInfo?.put("memberOrderId",memberOrderId)//订单id
        saveEvaluateInfo?.put("evaluationContentId",slcletItemData!!.id)//评价原因id
        saveEvaluateInfo?.put("evaluateStar",mark)//评价星数
        saveEvaluateInfo?.put("customEvaluation",neirongString)//评价内容
        return saveEvaluateInfo!!}

    /**
     * Closes the progress dialog opened in onClick. On code 200 it leaves this screen and opens
     * MainActivity; any other code only shows the server message and keeps the user's input for
     * another try.
     */
    override fun saveEvaluateInfo(t: HttpInEnty<Data>) {
        if (InitLoginingDlg.isShowing()){
            InitLoginingDlg.closeLoginingDlg()
        }
        if (t.code == 200) {
            ToastUtils.showShortToast(this,t.msg)
            onBackPressed()
            openActivity(MainActivity::class.java,true,null)
        }
        else {
            ToastUtils.showShortToast(this,t.msg)
        }}

    /**
     * Request body for the reason list, keyed by the service type currently held in
     * BaseApplication.
     */
    override fun findEvaluationContentList(): JSONObject{
        findEvaluationContentList = JSONObject()
        findEvaluationContentList?.put("serviceTypeId",BaseApplication.tabServiceTypeTag)
        return findEvaluationContentList!!
    }

    override fun findEvaluationContentList(t: HttpInEnty<List<PingJiaEnt>>) {
        if (t.code == 200) {
            findEvaluationContentList = null
            // Replaces the adapter's rows with the server's list; data must be non-null on a 200
            // reply.
            pingjiaRlVAdapter . setData(t.data!!)
            pingjiaRlVAdapter.notifyDataSetChanged()
            ToastUtils.showShortToast(this,t.msg)
        }
        else {
            ToastUtils.showShortToast(this,t.msg)
        }
        findEvaluationContentList = null
    }



    override fun onItemeClick(viewHolder: PingjiaRlVAdapter.ViewHolder, position: Int) {
        pingjiaRlVAdapter.notifyDataSetChanged()
        // The reason comes from the tapped row's tag, cast to PingJiaEnt, and stays chosen until
        // another row is tapped.
        slcletItemData = viewHolder.pingjia_rl.tag as PingJiaEnt
    }

    override fun onStarChange(mark: Float) {
        this.mark = mark
        val pingjiaTv = findViewById<TextView>(R.id.pingjia_tv)
        // The label under the bar follows each star change through Config.pingjia.
        pingjiaTv.text =  Config.pingjia(mark)
    }

    override fun createPresenter(): EvaluatePre?= evaluatePre

    override fun getView(): Int = R.layout.activity_evaluate

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.evaluate_ok_btn).setOnClickListener(this)
        findViewById<ImageView>(R.id.image_finsh_evaluate).setOnClickListener(this)

        memberOrderId = intent.extras!!.getInt("memberOrderId")//订单id

        // The reason list is requested before the adapter exists; this relies on the reply
        // arriving after pingjiaRlVAdapter is assigned below, since a reply before that would
        // hit an uninitialised lateinit.
        evaluatePre.findEvaluationContentList(this)
        pingjiaRlVAdapter = PingjiaRlVAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.pingjia_a_rlv)
        recyclerView.adapter = pingjiaRlVAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        pingjiaRlVAdapter.setOnItemClickListener(this)
        findViewById<MyBar>(R.id.myBar).setIntegerMark(false)
        // This second call is the one left in effect, so the bar uses integer marks.
        findViewById<MyBar>(R.id.myBar).setIntegerMark(true)
        // The bar, the mark and the label all start at 5 stars, so submitting without touching the
        // bar sends 5.
        findViewById<MyBar>(R.id.myBar).starMark = 5f
        this.mark = 5f
        findViewById<TextView>(R.id.pingjia_tv).text = Config.pingjia(5f)
        findViewById<MyBar>(R.id.myBar).onStarChangeListener = this
        // Prepares the progress dialog that onClick shows and saveEvaluateInfo(HttpInEnty) closes.
        InitLoginingDlg.initLoginingDlg(this)
    }

    override fun onClick(v: View?) {
        if (v==findViewById<Button>(R.id.evaluate_ok_btn)){
            // The free text is read only at submit time and may be empty.
            neirongString = findViewById<EditText>(R.id.pingjia_a_neirong_tv).text.toString()
            if (slcletItemData==null){
                ToastUtils.showLongToast(this,"请选择评价原因")
                return
            }
            if (!InitLoginingDlg.isShowing()){
                InitLoginingDlg.showLoginingDlg("正在提交评价信息,请稍后",false)
            }
            evaluatePre.saveEvaluateInfo(this)
        }else if (v == findViewById<ImageView>(R.id.image_finsh_evaluate)){
            // The back arrow leaves the same way a successful submit does, by also opening
            // MainActivity.
            onBackPressed()
            openActivity(MainActivity::class.java,true,null)
        }
    }



    override fun initData() {
    }

}
