/*
 * Declares the YueYueOkfCon model with no members.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.YueYueOkfCon

class YueYueOkfMod : YueYueOkfCon.IModel {
}
