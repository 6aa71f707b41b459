/*
 * Declares empty view, model and presenter interfaces with no methods.
 */
package com.example.administrator.yuexing20.fragment.contract

class BasefCon {

    interface IView

    interface  IModel

    interface IPre

}
