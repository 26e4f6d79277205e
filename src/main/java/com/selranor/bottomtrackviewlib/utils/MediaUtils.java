/*
 * Mixed static helpers. They wrap and unwrap Kotlin Result failures and parse IPv6 text. They
 * canonicalize hosts, turning IP literals into compressed text and domain names into lowercase
 * ASCII. They also convert dp, build a video filter list from the FfmpegFilter enum plus three
 * custom entries, and format millisecond durations. toCanonicalHost calls decodeIpv6 on the
 * bracketed or bare text. decodeIpv6 and throwOnFailure both rethrow through sneakyThrow without
 * declaring checked exceptions.
 */
package com.selranor.bottomtrackviewlib.utils;

import android.content.Context;
import android.util.TypedValue;

import com.stark.ve.core.FfmpegFilter;
import com.stark.ve.filter.FilterItem;

import gyjf.lsfjnsh.eedhfraaa.R;

import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Result;
import kotlin.text.StringsKt;

import okio.Buffer;

import vFilter.VFBoxBlur;
import vFilter.VFGBlur;
import vFilter.VFUnsharp;

public class MediaUtils {

    public static Method cachedMethod;

    /**
     * Pairs with throwOnFailure, which rethrows the exception wrapped here when it is given a
     * Result.Failure.
     */
    public static final Object createFailure(Throwable exception) {
        return new Result.Failure(exception);
    }

    /**
     * 解析IPv6地址（可含IPv4后缀），格式不合法时返回null
     */
    public static final InetAddress decodeIpv6(String input, int pos, int limit) {
        // address collects the 16 bytes, and byteCount is the next write position. compress is the
        // byte index just after "::", or -1 if none was seen. groupOffset marks where the current
        // group's digits start.
        byte[] address = new byte[16];
        int byteCount = 0;
        int compress = -1;
        int groupOffset = -1;
        while (pos < limit) {
            // A ninth group, or text left after 16 bytes, makes the input invalid.
            if (byteCount == 16) {
                return null;
            }
            int afterColons = pos + 2;
            if (afterColons <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                if (compress != -1) {
                    return null;
                }
                // Advancing by 2 reserves one all-zero group for the "::" itself, so it always
                // stands for at least one group. For "1::2", group 1 fills bytes 0-1. The "::"
                // sets byteCount and compress to 4, and group 2 fills bytes 4-5 before the tail is
                // moved.
                byteCount += 2;
                compress = byteCount;
                if (afterColons == limit) {
                    break;
                }
                groupOffset = afterColons;
            } else {
                // Only the very first group may start without a colon; each later group must
                // follow a single ':', which is skipped below.
                if (byteCount != 0) {
                    if (!StringsKt.startsWith(input, ":", pos, false)) {
                        // A '.' where a ':' was expected means the group just read was really the
                        // first IPv4 octet. addressOffset steps back over its two bytes, and the
                        // text is reparsed from groupOffset as dotted decimal.
                        if (StringsKt.startsWith(input, ".", pos, false)) {
                            // 最后一组是IPv4形式，写入末尾4个字节
                            int addressOffset = byteCount - 2;
                            int ipv4Offset = addressOffset;
                            int ipv4Pos = groupOffset;
                            boolean ipv4Valid = false;
                            while (true) {
                                if (ipv4Pos >= limit) {
                                    // Valid only if the text ran out after exactly four octets.
                                    ipv4Valid = ipv4Offset == addressOffset + 4;
                                    break;
                                }
                                // Stops when the address is full but text remains.
                                if (ipv4Offset == 16) {
                                    break;
                                }
                                // Every octet after the first must be preceded by a dot.
                                if (ipv4Offset != addressOffset) {
                                    if (input.charAt(ipv4Pos) != '.') {
                                        break;
                                    }
                                    ipv4Pos++;
                                }
                                int octet = 0;
                                int digitPos = ipv4Pos;
                                boolean octetValid = true;
                                while (digitPos < limit) {
                                    char ch = input.charAt(digitPos);
                                    if (ch < '0' || ch > '9') {
                                        break;
                                    }
                                    // Rejects leading zeros: "0" alone is accepted, but "01" fails
                                    // because the value is still 0 when a second digit arrives.
                                    if (octet == 0 && ipv4Pos != digitPos) {
                                        octetValid = false;
                                        break;
                                    }
                                    octet = octet * 10 + ch - 48;
                                    if (octet > 255) {
                                        octetValid = false;
                                        break;
                                    }
                                    digitPos++;
                                }
                                if (!octetValid || digitPos - ipv4Pos == 0) {
                                    break;
                                }
                                address[ipv4Offset] = (byte) octet;
                                ipv4Offset++;
                                ipv4Pos = digitPos;
                            }
                            if (!ipv4Valid) {
                                return null;
                            }
                            byteCount += 2;
                            break;
                        }
                        return null;
                    }
                    pos++;
                }
                groupOffset = pos;
            }
            pos = groupOffset;
            int value = 0;
            for (; pos < limit; pos++) {
                // Reads one to four hex digits. An empty group or a fifth digit returns null at
                // the length check.
                int hexDigit = okhttp3.internal.Util.parseHexDigit(input.charAt(pos));
                if (hexDigit == -1) {
                    break;
                }
                value = (value << 4) + hexDigit;
            }
            int groupLength = pos - groupOffset;
            if (groupLength == 0 || groupLength > 4) {
                return null;
            }
            address[byteCount++] = (byte) (value >>> 8 & 0xff);
            address[byteCount++] = (byte) (value & 0xff);
        }
        // Without "::", all 16 bytes must have been written.
        if (byteCount != 16) {
            if (compress == -1) {
                return null;
            }
            int tailLength = byteCount - compress;
            // Moves the bytes written after "::" to the end of the array, then zeroes the gap
            // between compress and the moved tail.
            System.arraycopy(address, compress, address, 16 - tailLength, tailLength);
            Arrays.fill(address, compress, 16 - byteCount + compress, (byte) 0);
        }
        try {
            return InetAddress.getByAddress(address);
        } catch (UnknownHostException e) {
            // Rethrown unchecked through sneakyThrow, so this method declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    public static int dpToPx(Context context, float dpValue) {
        // Truncates instead of rounding, unlike the CommonUtils helpers. For example, 54 dp at
        // density 2.75 gives 148.5, which becomes 148 here but 149 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }

    public static List<FilterItem> getVideoFilters() {
        List<FilterItem> filters = new ArrayList<>();
        // Enum entries come first in declaration order, followed by the three custom entries; each
        // filter string comes from the filter object's toString().
        for (FfmpegFilter filter :
                FfmpegFilter.values()) {
            filters.add(new FilterItem(filter.getName(),
                    filter.getFilter(),
                    filter.getIcon()));
        }
        // 自定义滤镜
        filters.add(new FilterItem("VFGBlur", new VFGBlur().toString(), R.drawable.ic_ve_baseline_filter_24));
        filters.add(new FilterItem("VFBoxBlur", new VFBoxBlur().toString(), R.drawable.ic_ve_baseline_filter_24));
        filters.add(new FilterItem("VFUnsharp", new VFUnsharp().toString(), R.drawable.ic_ve_baseline_filter_24));

        return filters;
    }

    public static String formatDuration(long millis) {
        // Zero or negative input gives "00:00".
        if (millis <= 0) {
            return "00:00";
        } else {
            long seconds = millis / 1000;
            long minutes = seconds / 60;
            millis = millis % 1000;    //精确到毫秒的余数

            StringBuilder result = new StringBuilder();
            if (seconds < 60) {//不足1分钟
                result.append("00:");
                result.append(padTwoDigits(seconds));
            } else if (minutes < 60) {//不足1小时
                seconds %= 60;    //秒的余数
                result.append(padTwoDigits(minutes));
                result.append(":");
                result.append(padTwoDigits(seconds));
            } else {//大于1小时
                // For example, 3,725,000 ms is 3725 s and 62 min, giving hours 1, minutes 2 and
                // seconds 3725 - 3600 - 120 = 5, so "01:02:05". Hours have no upper cap.
                long hours = minutes / 60;
                minutes %= 60;  //分钟的余数
                seconds = seconds - 3600 * hours - 60 * minutes;

                result.append(padTwoDigits(hours));
                result.append(":");
                result.append(padTwoDigits(minutes));
                result.append(":");
                result.append(padTwoDigits(seconds));
            }
            return result.toString();
        }
    }

    public static final void throwOnFailure(Object result) {
        // Any value other than a Result.Failure returns normally; only a failure rethrows its
        // wrapped exception.
        if (result instanceof Result.Failure) {
            throw sneakyThrow(((Result.Failure) result).exception);
        }
    }

    /**
     * 将主机名转换为规范形式：IPv6地址压缩输出，域名转为小写ASCII，不合法时返回null
     */
    public static final String toCanonicalHost(String host) {
        int index = 0;
        // Any colon sends the host down the IP-literal path; such text never reaches the domain
        // path.
        boolean containsColon = StringsKt.contains(host, ":", false);
        int longestRunOffset = -1;
        if (containsColon) {
            InetAddress address;
            // Brackets are stripped only when both the opening and closing bracket are present.
            if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
                address = decodeIpv6(host, 1, host.length() - 1);
            } else {
                address = decodeIpv6(host, 0, host.length());
            }
            if (address != null) {
                byte[] bytes = address.getAddress();
                if (bytes.length == 16) {
                    // 找出最长的连续全零组（至少两组）
                    int longestRunLength = 0;
                    int runEnd;
                    // Scans group by group. runEnd is always even, so bytes[runEnd + 1] stays in
                    // range, and after a run ends the next nonzero group is skipped. Only runs of
                    // two or more groups count, and the strict > keeps the first of equal runs.
                    // For example, 2001:db8:0:0:1:0:0:1 compresses the run at byte 4.
                    for (int runStart = 0; runStart < bytes.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && bytes[runEnd] == 0 && bytes[runEnd + 1] == 0; runEnd += 2) {}
                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    Buffer buffer = new Buffer();
                    while (index < bytes.length) {
                        if (index == longestRunOffset) {
                            // 58 is ':'. One colon marks the run, and the next group's separator
                            // supplies the second one. A run reaching the end gets its second
                            // colon here, so all zeros becomes "::".
                            buffer.writeByte(58);
                            index += longestRunLength;
                            if (index == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (index > 0) {
                            buffer.writeByte(58);
                        }
                        byte high = bytes[index];
                        // Joins each byte pair into one 16-bit group, which is written in hex
                        // without leading zeros.
                        buffer.writeHexadecimalUnsignedLong((high & 0xff) << 8 | bytes[index + 1] & 0xff);
                        index += 2;
                    }
                    return buffer.readUtf8();
                }
                // An IPv4-mapped input comes back from InetAddress.getByAddress as a 4-byte
                // address, so it is returned in dotted form.
                if (bytes.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return address.getHostAddress();
            }
            return null;
        }
        try {
            // IDN.toASCII converts Unicode labels to ASCII form and throws
            // IllegalArgumentException on bad labels, which the catch below turns into null.
            String ascii = IDN.toASCII(host);
            String lowerCase = ascii.toLowerCase(Locale.US);
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean invalid = false;
            int length = lowerCase.length();
            for (int charIndex = 0; charIndex < length; charIndex++) {
                char c = lowerCase.charAt(charIndex);
                // Rejects control characters, anything outside ASCII and each listed delimiter
                // character.
                if (c <= '\u001f' || c >= '\u007f'
                        || StringsKt.indexOf(" #%/:?@[\\]", c, 0, false) != -1) {
                    invalid = true;
                    break;
                }
            }
            if (invalid) {
                return null;
            }
            return lowerCase;
        } catch (IllegalArgumentException ignored) {}
        return null;
    }

    public static String padTwoDigits(long value) {
        // Pads only 0 through 9. For example, 7 gives "07", while 123 and negatives are returned
        // unpadded.
        return value >= 0 && value < 10 ? "0" + value : "" + value;
    }

    // 不声明受检异常而直接抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
