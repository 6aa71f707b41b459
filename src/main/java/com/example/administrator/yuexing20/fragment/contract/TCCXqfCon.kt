/*
 * Declares empty IModel, IPre and IView interfaces that have no members.
 */
package com.example.administrator.yuexing20.fragment.contract

class TCCXqfCon {
    interface IModel
    interface IPre
    interface IView
}
