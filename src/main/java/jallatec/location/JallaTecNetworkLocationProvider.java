/*
 * Reverse-geocodes a latitude and longitude into one Address by querying a web API over HTTP.
 * onGetFromLocation builds the request URL from a system property, fetchResultFromWeb opens the
 * connection and records the response length in the static contentLength, readInputStream reads
 * the body into a string bounded by that length, and ParseApiData parses the XML with SAX into a
 * CityInfo and a list of Poi. The parsed values are then copied into an Address appended to the
 * caller's list. Because contentLength is static it is shared by every instance, and it must be
 * read right after the fetch that set it.
 */
package jallatec.location;

import android.content.Context;
import android.location.GeocoderParams;
import android.net.wifi.ScanResult;
import android.os.SystemProperties;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A network location provider that reverse-geocodes coordinates through a web API.
 */
public class JallaTecNetworkLocationProvider{

    private static final String TAG = "JallaTecNetworkLocationProvider";

    public static final String CURRENT_LOCATION_POI_API = "" ;

    /** System property holding the reverse-geocoding API base URL; CURRENT_LOCATION_POI_API when unset. */
    public static final String PROP_LOCATION_POI_API = "persist.sys.location.poi_api";

    /**
     * Set by fetchResultFromWeb from the Content-Length header, -1 when the header is absent, and
     * passed to readInputStream as its byte limit.
     */
    private static int contentLength;
    /**
     * Milliseconds for setConnectTimeout; 10000 is ten seconds.
     */
    public static final int HTTP_CONNECT_TIMEOUT = 10000;

    /**
     * Milliseconds allowed for each blocking read of the response body.
     */
    public static final int HTTP_READ_TIMEOUT = 10000;

    public static final String CURRENT_LOCATION_POI_FILENAME = "current_location.xml";

	public void updateCellLockStatus(boolean acquired) {
		
	}

	public void updateWifiEnabledState(boolean enabled) {
		
	}

	public void updateWifiScanResults(List<ScanResult> scanResults) {
		
	}

	public void addListener(String[] applications) {
		
	}

	public void removeListener(String[] applications) {
		
	}

	/**
	 * Returns null on success after appending exactly one Address to addrs. Returns PARSE_FAILED
	 * when the fetch, read or parse fails and ADDR_FAILED when addrs is null, adding nothing in
	 * either case.
	 */
	public String onGetFromLocation(double latitude, double longitude, int maxResults, GeocoderParams params, List<Address> addrs) {
		String reason = null;
		Log.d(TAG, " getFromLocation : latitude = " + latitude + ", longitude = "+ longitude);

        if (addrs != null) {
        	Address address = new Address(Locale.getDefault());
        	ParseApiData parseData = getParseData(latitude, longitude);

	        if (parseData != null) {
	        	CityInfo cityInfo = parseData.getCityInfo();

	            if (cityInfo != null) {
					// The district code and district name are stored in the Address country code
					// and country name fields.
					address.setCountryCode(cityInfo.getDistrictcode());
					address.setCountryName(cityInfo.getDistrict());
					address.setAdminArea(cityInfo.getProvince());
					// A null or empty city falls back to the province, so locality is set either
					// way, to null if the province is missing too.
					if (cityInfo.getCity() != null &&
					    !cityInfo.getCity().equals("")) {
						address.setLocality(cityInfo.getCity());
					} else {
						address.setLocality(cityInfo.getProvince());
					}
					address.setLocalityTelnum(cityInfo.getTelnum());
				}

	            // Not null after a parse, since startDocument creates the list, but it may be
	            // empty.
	            List<Poi> poiList = parseData.getPoiList();
	            if (poiList != null) {
					address.setPoiList(poiList);
				}

	            // Added even when no baseinfo element was parsed, in which case only the POI list
	            // is set.
	            addrs.add(address);

	        } else {
	        	Log.d(TAG, " getFromLocation failed! parseData is null!");
	        	reason = "PARSE_FAILED";
	        }
        } else {
        	Log.d(TAG, " getFromLocation failed! addrs is null!");
        	reason = "ADDR_FAILED";
        }

		return reason;
	}

	public String onGetFromLocationName(String locationName,
			double lowerLeftLatitude, double lowerLeftLongitude,
			double upperRightLatitude, double upperRightLongitude,
			int maxResults, GeocoderParams params, List<Address> addrs) {

		return null;
	}

    /**
     * Appends both coordinates with Double.toString to the API base. For example, 30.25 and 120.16
     * give base + "?latitude=30.25&longitude=120.16". Any fetch, read or parse exception yields null.
     */
    private ParseApiData getParseData(double latitude, double longitude) {
        String url = SystemProperties.get(PROP_LOCATION_POI_API, CURRENT_LOCATION_POI_API);
        url += "?latitude=" + latitude;
        url += "&";
        url += "longitude=" + longitude;
        Log.d(TAG, "updateStat url = " + url);
        try {
            InputStream is= fetchResultFromWeb(url);
            if (is != null) {
            	//get api data
            	String fileContent  = readInputStream(is, contentLength);
               //parse
            	ParseApiData parseApiData = new ParseApiData();
            	// Xml.parse drives the handler synchronously, so its CityInfo and POI list are
            	// complete when it returns.
            	Xml.parse(fileContent, parseApiData);
            	return parseApiData;
            } else {
                Log.d(TAG, " fetchResultFromWeb failed");
            }
        } catch (Exception e) {
            Log.d(TAG, "parse api data fail : " + e.toString());
        }
        return null;
    }

    private String readInputStream(InputStream is, int contentLength) {
        Log.d(TAG, "read InputStream : contentLength = " + contentLength);

        BufferedInputStream bis   = new BufferedInputStream(is);
        int readSize = 0;

        byte[] buffer = new byte[8192];

        // unknown length (0 or -1): fall back to a 1 MB limit
        int capacity = (contentLength <= 0) ? 1024 * 1024 : contentLength;
        // Starts at no more than 8192 bytes and grows as data arrives; the size limit is enforced
        // separately through capacity.
        ByteArrayOutputStream container =
                new ByteArrayOutputStream(Math.min(capacity, buffer.length));

        try {
            // write all data in xml file to buffer
            while (-1 != readSize) {
                readSize = bis.read(buffer);
                if (-1 != readSize) {
                    // Rejects a chunk that would pass the limit. With contentLength 100, a first
                    // read of 150 bytes leaves room 100 - 0 = 100, so it throws and the method
                    // returns null.
                    if (readSize > capacity - container.size()) {
                        throw new IndexOutOfBoundsException(
                                "content exceeds " + capacity + " bytes");
                    }
                    container.write(buffer, 0, readSize);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            Log.d(TAG, " this should not happen: " + e.getMessage());
            return null;
        } catch (IOException e) {
            Log.d(TAG, " InputStream Error: " + e.getMessage());
            return null;
        } catch (Exception e) {
            // Other exceptions are logged but fall through, so whatever was read so far is
            // returned.
            Log.d(TAG, " Exception: " + e.getMessage());
        }

        // The bytes are decoded with the platform default charset.
        String content = new String(container.toByteArray());

        return content;
    }

    /**
     * Same fetch-then-read sequence as getParseData but returns the raw text; null when the fetch
     * or the read fails.
     */
    private String fetchXmlContentFromWeb(String url) {
        InputStream is = fetchResultFromWeb(url);
        if (is == null) {
            Log.d(TAG, " fetchResultFromWeb failed");
            return null;
        }
        String content = readInputStream(is, contentLength);

        return  content;
     }

    /**
     * Each setup step returns null on its own failure, so a non-null result means the response
     * stream was obtained. openConnection does not contact the server; getInputStream sends the
     * request, and an HTTP error status surfaces there as an IOException.
     */
    private InputStream fetchResultFromWeb(String url_str) {
        Log.d(TAG, " fetchResultFromWeb url_str = " + url_str);

        InputStream is = null;
        URL url = null;
        HttpURLConnection conn = null;

        try {
            url = new URL(url_str);
        } catch (MalformedURLException e) {
            Log.d(TAG, "URL format wrong");
            return null;
        }
        try {
            conn = (HttpURLConnection) url.openConnection();
        } catch (IOException e) {
            Log.d(TAG, "openConnection failed for: " + e.getMessage());
            return null;
        }
        try {
            conn.setConnectTimeout(HTTP_CONNECT_TIMEOUT);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "setConnectTimeout failed: " + e.getMessage());
            return null;
        }
        try {
            conn.setReadTimeout(HTTP_READ_TIMEOUT);
        } catch (IllegalArgumentException e) {
            Log.d(TAG, "setReadTimeout failed: " + e.getMessage());
            return null;
        }
        try {
            is = conn.getInputStream();
            // Read after getInputStream so the response headers are available; the value feeds the
            // next readInputStream call.
            contentLength = conn.getContentLength();
        } catch (IOException e) {
            Log.d(TAG, "getInputStream failed: " + e.getMessage());
            return null;
        }

        return is;
    }

    /**
     * SAX handler that collects the text between tags in buffer and assigns it by element name. A
     * baseinfo element creates the CityInfo that receives province, city, district, districtcode
     * and telnum; each poi element creates a Poi that receives name, address, direction and
     * distance and is added to the list at its end tag.
     */
    public class ParseApiData extends DefaultHandler {
        private List<Poi> poilist;
        private Poi poi;
        private CityInfo cityinfo;

        // 缓存
        private StringBuffer buffer = new StringBuffer();

        public List<Poi> getPoiList() {
            return poilist;
        }

        public CityInfo getCityInfo() {
        	return cityinfo;
        }

        @Override
        public void characters(char[] ch, int start, int length)
                throws SAXException {
            // The text of one element may arrive over several calls, so it is appended rather than
            // assigned.
            buffer.append(ch, start, length);

            super.characters(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
                throws SAXException {
        	// Every start tag clears buffer, so at a leaf end tag it holds only that element's
        	// text, which is trimmed before it is stored.
        	if (localName.equals("province")) {
            	cityinfo.setProvince(buffer.toString().trim());
            	buffer.setLength(0);
            }
        	if (localName.equals("city")) {
        		cityinfo.setCity(buffer.toString().trim());
                buffer.setLength(0);
        	}
        	if (localName.equals("district")) {
        		cityinfo.setDistrict(buffer.toString().trim());
                buffer.setLength(0);
        	}
        	if (localName.equals("districtcode")) {
        		cityinfo.setDistrictcode(buffer.toString().trim());
                buffer.setLength(0);
        	}
        	if (localName.equals("telnum")) {
        		cityinfo.setTelnum(buffer.toString().trim());
            	buffer.setLength(0);
            }

            //结束信息的节点
            if (localName.equals("poi")) {
            	//把一条poi信息加入到集合中
                poilist.add(poi);
            }
            if (localName.equals("name")) {
                poi.setName(buffer.toString().trim());
                buffer.setLength(0);
            }
            if (localName.equals("address")) {
                poi.setAddress(buffer.toString().trim());
                buffer.setLength(0);
            }
            if (localName.equals("direction")) {
                poi.setDirection(buffer.toString().trim());
                buffer.setLength(0);
            }
            if (localName.equals("distance")) {
                poi.setDistance(buffer.toString().trim());
                buffer.setLength(0);
            }

        }

        @Override
        public void startDocument() throws SAXException {
            //解析xml开始给集合实例化
            poilist = new ArrayList<Poi>();
        }

        @Override
        public void startElement(String uri, String localName, String qName,
                Attributes attributes) throws SAXException {
            //判断当前是哪个标签，根据标签进行实例化
            if (localName.equals("poi")) {
            	poi = new Poi();
            }

            if (localName.equals("baseinfo")) {
            	cityinfo = new CityInfo();
            }
            //记得清空
            buffer.setLength(0);
        }
    }

    /**
     * Writes the text as UTF-8 to an app-private file, replacing any earlier content under that
     * name. Any exception gives false; true means the write and close both finished.
     */
    private boolean writeApplicationFile(Context cnx, String filename, String fileContent) {
        try {
            OutputStream os = cnx.openFileOutput(filename, Context.MODE_PRIVATE);
            try {
                os.write(fileContent.getBytes("utf-8"));
                os.close();

                return true;
            } catch (UnsupportedEncodingException e) {
                Log.d(TAG, "write file fail ["+ filename + "] failed: "
                        + e.getMessage());
                return false;
            } catch (IOException e) {
                Log.d(TAG, "write file fail ["+ filename + "] failed: "
                        + e.getMessage());
                return false;
            }
        }  catch (FileNotFoundException e) {
            Log.d(TAG, "Context openFileOutput fail ["+ filename + "] failed: "
                    + e.getMessage());
            return false;

        } catch (Exception e) {
            Log.d(TAG, "Bug Tracking write ["+ filename + "] failed: "
                    + e.getMessage());
            return false;
        }
    }


   /**
    * Takes city when it is non-blank, else province, and returns it with every 市 removed, but only
    * if it contains that suffix; otherwise null. For example, an empty city with province 北京市
    * gives 北京, while city 北京 gives null.
    */
   private String getCityNameFromCityInfo(String province, String city) {
       String  suffix = "市";
       String tmpName = null;

       if((null != city) && !(((city.trim()).equals("")))) {
           tmpName = city;
       } else if((null != province) && !((province.trim()).equals(""))){
           tmpName = province;
       }

       String cityName = null;
       boolean in = (null != tmpName) && hadString(suffix, tmpName);

       if (true == in) {
           cityName = tmpName.replace(suffix, "");
       }
       return cityName;
     }

    /**
     * Tests whether src occurs in target; src is the text searched for, not the text searched.
     */
    private boolean hadString(String src, String target) {

        int i = target.indexOf(src );
        if (-1 == i) {
            return false;
        }
        return true;
    }

    /**
     * Value holder filled by ParseApiData. As a non-static inner class each instance belongs to a
     * provider instance, which ParseApiData supplies implicitly when it creates one.
     */
    public class CityInfo {
    	private String province;
    	private String city;
    	private String district;
    	private String districtcode;
    	private String telnum;

		public void setProvince(String province) {
			this.province = province;
		}

		public void setCity(String city) {
			this.city = city;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public void setDistrictcode(String districtcode) {
			this.districtcode = districtcode;
		}

		public void setTelnum(String telnum) {
			this.telnum = telnum;
		}

    	public String getProvince() {
			return province;
		}

		public String getCity() {
			return city;
		}

		public String getDistrict() {
			return district;
		}

		public String getDistrictcode() {
			return districtcode;
		}

		public String getTelnum() {
			return telnum;
		}
    }
}
