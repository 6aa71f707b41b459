/*
 * Declares conformance to BasefCon.IModel and adds no members of its own.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.BasefCon

class TCCXqfMod : BasefCon.IModel {
}
