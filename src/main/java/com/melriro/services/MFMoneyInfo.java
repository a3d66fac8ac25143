package com.melriro.services;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 钱的信息。
 * 
 * 
 */
public class MFMoneyInfo {
	/** 人民币分为单位的数量 */
	private BigDecimal rmbFen;

	/**
	 * Holds the amount in fen with no rounding or scale fixed, so results can carry fractional fen
	 * until a caller truncates them.
	 */
	private MFMoneyInfo(BigDecimal rmbFen) {
		this.rmbFen = rmbFen;
	}

	/**
	 * 使用人民币分数量来创建钱的对象。
	 * 
	 * @param rmbFen
	 *            人民币分数量
	 * @return 钱对象
	 */
	public static MFMoneyInfo createFromRMBFen(BigDecimal rmbFen) {
		return new MFMoneyInfo(rmbFen);
	}

	/**
	 * 使用人民币元数量来创建钱的对象。
	 * 
	 * @param rmbY
	 *            人民币元数量
	 * @return 钱对象
	 */
	public static MFMoneyInfo createFromRMBYuan(BigDecimal rmbY) {
		// One yuan is 100 fen; 2.5 yuan gives 250.0 fen, keeping the input scale.
		return new MFMoneyInfo(rmbY.multiply(new BigDecimal(100)));
	}

	/**
	 * 除
	 * 
	 * @param divisor
	 *            除数
	 * @return 商
	 */
	public MFMoneyInfo divide(BigDecimal divisor) {
		// With no MathContext, a quotient that does not terminate, such as 100 / 3, throws
		// ArithmeticException.
		return new MFMoneyInfo(rmbFen.divide(divisor));
	}

	/**
	 * 除
	 * 
	 * @param moneyInfo
	 *            除数
	 * @return 商
	 */
	public BigDecimal divide(MFMoneyInfo moneyInfo) {
		// Two decimal places are kept, so 250 fen / 300 fen gives 0.83, and 1234 / 1 gives
		// 1234.00.
		return rmbFen.divide(moneyInfo.rmbFen, 2, RoundingMode.HALF_DOWN);
	}

	/**
	 * 乘
	 * 
	 * @param multiplicand
	 *            乘数
	 * @return 乘积
	 */
	public MFMoneyInfo multiply(BigDecimal multiplicand) {
		return new MFMoneyInfo(rmbFen.multiply(multiplicand));
	}

	/**
	 * 减
	 * 
	 * @param subtrahend
	 *            减数
	 * @return 差
	 */
	public MFMoneyInfo substract(BigDecimal subtrahend) {
		// The subtrahend is taken as fen, not yuan.
		return new MFMoneyInfo(rmbFen.subtract(subtrahend));
	}

	/**
	 * 获取以人民币分为单位的数量。
	 * 
	 * @return 数量
	 */
	public BigDecimal valueOfRMBFen() {
		return rmbFen;
	}

	/**
	 * 获取以人民币元为单位的数量。
	 * 
	 * @return 数量
	 */
	public BigDecimal valueOfRMBYuan() {
		// The quotient is always finite, but 1 fen / 100 gives 0.01 with a wider scale than the
		// input.
		return rmbFen.divide(new BigDecimal(100));
	}
}
