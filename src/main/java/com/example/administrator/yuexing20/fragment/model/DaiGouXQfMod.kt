/*
 * Empty model that meets BasefCon.IModel with no members of its own.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.BasefCon

class DaiGouXQfMod : BasefCon.IModel {
}
