/*
 * Declares a class with no properties or methods, so instances carry no data and compare by
 * identity.
 */
package com.zalbenex.beans.kotlin

class AttachmentAnchor
