/*
 * Class without fields, constructor parameters or methods, so equals and hashCode keep their
 * identity-based defaults.
 */
package com.zalbenex.beans.kotlin

class AttachmentV
