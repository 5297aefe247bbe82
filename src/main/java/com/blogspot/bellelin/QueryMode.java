/*
 * Enum of the three query modes: QUERYING, NORMAL and EASTER.
 */
package com.blogspot.bellelin;

enum QueryMode
{
	QUERYING,
	NORMAL,
	EASTER
}
