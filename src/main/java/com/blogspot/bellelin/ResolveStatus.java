package com.blogspot.bellelin;

/**
 * Error reasons a label can carry. A null status means the term resolved.
 */
public enum ResolveStatus
{
	NONE,
	MISSING,
	HEHE,               // Husband resolved for a male
	SHESHE,             // Wife resolved for a female
	OUT_SCOPE
}
