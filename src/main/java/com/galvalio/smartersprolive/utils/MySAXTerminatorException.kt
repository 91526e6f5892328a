package com.galvalio.smartersprolive.utils

import org.xml.sax.SAXException

/** Thrown from XMLHelper's SAX handler to stop a guide download that was cancelled. */
class MySAXTerminatorException : SAXException("EPG parsing stopped")
