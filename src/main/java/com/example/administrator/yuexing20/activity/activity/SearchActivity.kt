/*
 * Lets the user type a destination, shows place suggestions for the chosen city, and returns the
 * picked place to the caller. Each text change sends a suggestion query. Each reply rebuilds the
 * suggest list, and every suggestion with an address starts its own detail search that fills in
 * the address, adds the entry and resets the dropdown adapter. Tapping an item returns result code
 * 1 with the city-prefixed name and coordinates, the close icon returns 2, and a city picker can
 * change the city label.
 */
package com.example.administrator.yuexing20.activity.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.TextView

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchOption
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.example.administrator.yuexing20.R
import com.example.administrator.yuexing20.activity.contract.SearchCon
import com.example.administrator.yuexing20.activity.presenter.SearchPre
import com.example.administrator.yuexing20.adapter.MyPoiSearchAdapter
import com.example.administrator.yuexing20.adapter.PoiSearchEntry
import com.example.administrator.yuexing20.base.BaseActivity
import com.example.administrator.yuexing20.base.BaseApplication
import com.zaaach.citypicker.CityPicker
import com.zaaach.citypicker.adapter.OnPickListener
import com.zaaach.citypicker.model.City
import com.zaaach.citypicker.model.LocatedCity

import java.util.ArrayList

/**
 * 搜索目的地
 */
class SearchActivity : BaseActivity<SearchCon.IView, SearchPre>(),TextWatcher,OnGetSuggestionResultListener,AdapterView.OnItemClickListener {

    /**
     * Backs the dropdown; replaced on each suggestion reply and grown by detail replies.
     */
    var suggest: MutableList<PoiSearchEntry>?=null
    private var mSuggestionSearch: SuggestionSearch?=null
    /**
     * Set from the "SearchActivityTag" extra and read in onResume to choose the hint.
     */
    private  var searchActivityTag=-1


    override fun createPresenter(): SearchPre? {
        return SearchPre()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // getExtras() must not be null here, so the activity has to be started with an extras
        // bundle.
        searchActivityTag=intent.getExtras().getInt("SearchActivityTag")
        mSuggestionSearch= SuggestionSearch.newInstance()
        mSuggestionSearch!!.setOnGetSuggestionResultListener(this)
        findViewById<TextView>(R.id.search_city).setOnClickListener(this)
        findViewById<ImageView>(R.id.image_finsh).setOnClickListener(this)
        findViewById<AutoCompleteTextView>(R.id.searchkey).dropDownHorizontalOffset = -10
        findViewById<AutoCompleteTextView>(R.id.searchkey).dropDownVerticalOffset = 28
        // A threshold of 1 lets the dropdown open after the first typed character.
        findViewById<AutoCompleteTextView>(R.id.searchkey).threshold = 1
        findViewById<AutoCompleteTextView>(R.id.searchkey).addTextChangedListener(this)
        findViewById<AutoCompleteTextView>(R.id.searchkey).onItemClickListener=this
        findViewById<TextView>(R.id.search_city).text=BaseApplication.bdLocation?.city

    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        if(v== findViewById<TextView>(R.id.search_city)){
            // The picker is seeded with the located city, province and city code. Only onPick
            // acts: it replaces the label that later queries and the returned name read.
            CityPicker.from(this@SearchActivity)
                    .setLocatedCity(LocatedCity(BaseApplication.bdLocation?.city, BaseApplication.bdLocation?.province,BaseApplication.bdLocation?.cityCode))
                    .setOnPickListener(object : OnPickListener {
                        override fun onPick(position: Int, data: City?) {
                           findViewById<TextView>(R.id.search_city).text= data?.name
                        }

                        override fun onCancel() {
                        }

                        override fun onLocate() {
                        }
                    })
                    .show()
        }else if(v==findViewById<ImageView>(R.id.image_finsh)){
            // Result code 2 carries no data; a pick returns code 1 instead.
            this@SearchActivity.setResult(2)
            BaseApplication.insctence.finishActivity()
        }
    }

    override fun getView(): Int {
        return R.layout.activity_search
    }
    override fun onDestroy() {
        super.onDestroy()
        if(mSuggestionSearch!=null){
            // Releases the suggestion search created in initView.
            mSuggestionSearch!!.destroy()
        }
    }
    /**
     * The returned "city" is the city label followed directly by the key, so label "A" and key "B"
     * give "AB". If the entry has no coordinates, the !! throws, the catch swallows it, and the
     * activity stays open with no result set.
     */
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        try {
            findViewById<AutoCompleteTextView>(R.id.searchkey).setText(suggest!![position].key)
            val intent = Intent()
            intent.putExtra("city", findViewById<TextView>(R.id.search_city).text.toString() + suggest!![position].key)
            intent.putExtra("latitude", suggest!![position].latLng!!.latitude)
            intent.putExtra("longitude", suggest!![position].latLng!!.longitude)
            this@SearchActivity.setResult(1, intent)
            BaseApplication.insctence.finishActivity()
        } catch (e: Exception) {
        }
    }
    /**
     * 根据模糊查询获取site名称的集合
     */
    override fun onGetSuggestionResult(res: SuggestionResult?) {
        // A null reply or a null suggestion list returns before suggest is touched, so the
        // previous dropdown stays.
        val list: List<SuggestionResult.SuggestionInfo> = res?.getAllSuggestions() ?: return
        // The list is rebuilt for each response, and detail replies from an older response are
        // dropped once a newer list is current.
        val entries: MutableList<PoiSearchEntry> = ArrayList()
        suggest = entries
        for (info in list) {
            val poiInfos = PoiSearchEntry()
            // An entry whose key is null gets neither key nor coordinates, but it can still be
            // added if it has an address.
            if (info.key != null) {
                poiInfos.key = info.key
               poiInfos.latLng=info.pt
            }
            // Only suggestions with an address get a detail search, and only those can be added.
            // For example, a reply of 3 suggestions with one missing address yields at most 2
            // entries.
            if (info.address != null) { // 避免出现null
                // Each entry gets its own detail search with its own listener, so every reply
                // fills and adds its own entry.
                val poiSearch = PoiSearch.newInstance()
                poiSearch.searchPoiDetail(PoiDetailSearchOption().poiUid(info.uid))
                poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
                    override fun onGetPoiResult(poiResult: PoiResult?) {

                    }

                    override fun onGetPoiDetailResult(poiDetailSearchResult: PoiDetailSearchResult?) {

                    }

                    override fun onGetPoiIndoorResult(poiIndoorResult: PoiIndoorResult?) {

                    }

                    override fun onGetPoiDetailResult(poiDetailResult: PoiDetailResult?) {
                        // Replies with an error are dropped, so their entries never appear.
                        if (poiDetailResult!!.error != SearchResult.ERRORNO.NO_ERROR || suggest !== entries) {
                        } else {
                            poiInfos.address = poiDetailResult.address
                            suggest?.add(poiInfos)
                            // A new adapter over the whole list is set on each reply, so entries
                            // appear in the order their detail replies arrive, not in suggestion
                            // order.
                            val adapter = MyPoiSearchAdapter(
                                    suggest!!, this@SearchActivity
                            )
                           findViewById<AutoCompleteTextView>(R.id.searchkey).setAdapter(adapter)
                            adapter.notifyDataSetChanged()
                        }
                    }
                })
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Clearing the field sends no query, so the last suggestions stay in the adapter.
        if(s!!.length == 0){
            return
        }
        // The city filter is read from the label at typing time, so a city change affects only
        // later queries.
        mSuggestionSearch!!.requestSuggestion((SuggestionSearchOption()
                .keyword(s.toString())
                .city(findViewById<TextView>(R.id.search_city)?.text as String?)))

    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun onResume() {
        super.onResume()
        // 1000 and 1001 are the only tag values that set a hint, so any other tag leaves the
        // layout default.
        when (searchActivityTag) {
            1000 -> findViewById<AutoCompleteTextView>(R.id.searchkey).setHint("您从哪儿出发")
            1001 -> findViewById<AutoCompleteTextView>(R.id.searchkey).setHint("您到哪儿去")
        }

    }

}
