/*
 * Declares an empty class with no fields or behaviour.
 */
package com.priderex.common.bean.kotlin

class AttachmentAnchor {
}
