/*
 * An empty class with no members, so equality is by reference and it holds no state.
 */
package com.zalbenex.beans.kotlin

class AttachmentMyOCB
