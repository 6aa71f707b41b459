package com.example.administrator.yuexing20.fragment.model

import com.example.administrator.yuexing20.fragment.contract.BasefCon

/**
 * Implements the contract with no members of its own.
 */
class BasefMod :BasefCon.IModel {
}
