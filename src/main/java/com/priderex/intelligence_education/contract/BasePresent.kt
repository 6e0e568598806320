/*
 * Declares no members, so implementing it adds no obligations, only a shared type.
 */
package com.priderex.intelligence_education.contract

interface BasePresent {

}
