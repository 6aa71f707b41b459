/*
 * Groups a model, view and presenter interface, none of which declares any member.
 */
package com.example.administrator.yuexing20.fragment.contract

class YueYueOkfCon {


    internal interface IModel {

    }
    interface IView {

    }

    interface IPre {


    }
}
