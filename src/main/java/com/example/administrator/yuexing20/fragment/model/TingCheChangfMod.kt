/*
 * Satisfies the TingCheChangfCon model contract and declares no members of its own.
 */
package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.TingCheChangfCon

class TingCheChangfMod : TingCheChangfCon.IModel {
}
