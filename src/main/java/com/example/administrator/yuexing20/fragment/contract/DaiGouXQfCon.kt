package com.example.administrator.yuexing20.fragment.contract

/**
 * Placeholder contract with no operations yet.
 */
class DaiGouXQfCon {

    interface IView {}

    interface IModel {}

    interface IPre {}
}
